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

        if (_this.speechIdle) {
            // ttsReady is static, so clearing it affects every instance, and later completions
            // fall through to the exercise announcement.
            if (ExerciseTimerFragment.ttsReady) {
                _this.speak("Please prepare a mat");
                ExerciseTimerFragment.ttsReady = false; // set this flag to false as I need to play this txt only once
                return;
            }

            // The count spoken comes from the beginner, intermediate or advanced duration, picked by
            // the level flags in that order. A matching IsSeconds flag of 1 adds "seconds". For
            // example, beginner 1, beginnerIsSeconds 1 and beginnerDuration 30 give
            // "next exercise is 30 seconds" plus the title.
            if (_this.exercise.beginner == 1) {
                if (_this.exercise.beginnerIsSeconds == 1) {
                    _this.speak("next exercise is " + _this.exercise.beginnerDuration + " seconds " + _this.exercise.title);
                } else {
                    _this.speak("next exercise is " + _this.exercise.beginnerDuration + " " + _this.exercise.title);
                }
            } else if (_this.exercise.intermediate == 1) {

                if (_this.exercise.intermediateIsSeconds == 1) {
                    _this.speak("next exercise is " + _this.exercise.intermediateDuration + " seconds " + _this.exercise.title);

                } else {
                    _this.speak("next exercise is " + _this.exercise.intermediateDuration + " " + _this.exercise.title);
                }
            } else {
                if (_this.exercise.advancedIsSeconds == 1) {
                    _this.speak("next exercise is " + _this.exercise.advancedDuration + " seconds " + _this.exercise.title);
                } else {
                    _this.speak("next exercise is " + _this.exercise.advancedDuration + " " + _this.exercise.title);
                }
            }
        } else if (_this.exerciseReady) {
            _this.speak(_this.exercise.ttsSentence);
        }
    }
}
