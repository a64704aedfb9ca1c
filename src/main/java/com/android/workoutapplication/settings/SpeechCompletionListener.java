package com.android.workoutapplication.settings;

import android.speech.tts.TextToSpeech;

/**
 * Chains announcements: each finished utterance starts the next one, chosen from the owner's flags
 * and current exercise.
 */
final class SpeechCompletionListener implements TextToSpeech.OnUtteranceCompletedListener {

    private final ExerciseTimerFragment owner;

    SpeechCompletionListener(ExerciseTimerFragment fragmentTimer) {
        this.owner = fragmentTimer;
    }

    @Override
    public final void onUtteranceCompleted(final String utteranceId) {

        if (owner.greetingSpoken) {
            // introPending is static, so clearing it affects every instance, and later completions
            // fall through to the exercise announcement.
            if (ExerciseTimerFragment.introPending) {
                owner.speak("Please prepare a mat");
                ExerciseTimerFragment.introPending = false; // set this flag to false as I need to play this txt only once
                return;
            }

            // The count spoken comes from year, reps or level, picked by day, then sets. A
            // matching flag of 1 adds "seconds". For example, day 1, sortKey 1 and year 30 give
            // "next exercise is 30 seconds" plus the title.
            if (owner.exercise.day == 1) {
                if (owner.exercise.sortKey == 1) {
                    owner.speak("next exercise is " + owner.exercise.year + " seconds " + owner.exercise.title);
                } else {
                    owner.speak("next exercise is " + owner.exercise.year + " " + owner.exercise.title);
                }
            } else if (owner.exercise.sets == 1) {

                if (owner.exercise.rest == 1) {
                    owner.speak("next exercise is " + owner.exercise.reps + " seconds " + owner.exercise.title);

                } else {
                    owner.speak("next exercise is " + owner.exercise.reps + " " + owner.exercise.title);
                }
            } else {
                if (owner.exercise.goal == 1) {
                    owner.speak("next exercise is " + owner.exercise.level + " seconds " + owner.exercise.title);
                } else {
                    owner.speak("next exercise is " + owner.exercise.level + " " + owner.exercise.title);
                }
            }
        } else if (owner.exerciseReady) {
            owner.speak(owner.exercise.category);
        }
    }
}
