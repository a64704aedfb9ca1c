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

            // The count spoken comes from the beginner, intermediate or advanced duration, picked by
            // the level flags in that order. A matching IsSeconds flag of 1 adds "seconds". For
            // example, beginner 1, beginnerIsSeconds 1 and beginnerDuration 30 give
            // "next exercise is 30 seconds" plus the title.
            if (owner.exercise.beginner == 1) {
                if (owner.exercise.beginnerIsSeconds == 1) {
                    owner.speak("next exercise is " + owner.exercise.beginnerDuration + " seconds " + owner.exercise.title);
                } else {
                    owner.speak("next exercise is " + owner.exercise.beginnerDuration + " " + owner.exercise.title);
                }
            } else if (owner.exercise.intermediate == 1) {

                if (owner.exercise.intermediateIsSeconds == 1) {
                    owner.speak("next exercise is " + owner.exercise.intermediateDuration + " seconds " + owner.exercise.title);

                } else {
                    owner.speak("next exercise is " + owner.exercise.intermediateDuration + " " + owner.exercise.title);
                }
            } else {
                if (owner.exercise.advancedIsSeconds == 1) {
                    owner.speak("next exercise is " + owner.exercise.advancedDuration + " seconds " + owner.exercise.title);
                } else {
                    owner.speak("next exercise is " + owner.exercise.advancedDuration + " " + owner.exercise.title);
                }
            }
        } else if (owner.exerciseReady) {
            owner.speak(owner.exercise.ttsSentence);
        }
    }
}
