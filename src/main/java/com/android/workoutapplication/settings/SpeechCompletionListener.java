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
    public final void onUtteranceCompleted(final String s) {

        ExerciseTimerFragment _this = owner;

        if (_this.greetingSpoken) {
            // introPending is static, so clearing it affects every instance, and later completions
            // fall through to the exercise announcement.
            if (ExerciseTimerFragment.introPending) {
                _this.speak("Please prepare a mat");
                ExerciseTimerFragment.introPending = false; // set this flag to false as I need to play this txt only once
                return;
            }

            // The count spoken comes from year, reps or level, picked by day, then sets. A
            // matching flag of 1 adds "seconds". For example, day 1, sortKey 1 and year 30 give
            // "next exercise is 30 seconds" plus the title.
            if (_this.exercise.day == 1) {
                if (_this.exercise.sortKey == 1) {
                    _this.speak("next exercise is " + _this.exercise.year + " seconds " + _this.exercise.title);
                } else {
                    _this.speak("next exercise is " + _this.exercise.year + " " + _this.exercise.title);
                }
            } else if (_this.exercise.sets == 1) {

                if (_this.exercise.rest == 1) {
                    _this.speak("next exercise is " + _this.exercise.reps + " seconds " + _this.exercise.title);

                } else {
                    _this.speak("next exercise is " + _this.exercise.reps + " " + _this.exercise.title);
                }
            } else {
                if (_this.exercise.goal == 1) {
                    _this.speak("next exercise is " + _this.exercise.level + " seconds " + _this.exercise.title);
                } else {
                    _this.speak("next exercise is " + _this.exercise.level + " " + _this.exercise.title);
                }
            }
        } else if (_this.exerciseReady) {
            _this.speak(_this.exercise.category);
        }
    }
}
