/*
 * Counts down in one-second steps for ExerciseTimerFragment. Each tick copies the remaining
 * milliseconds into the host's remainingMillis and redraws its circular indicator. When time runs
 * out it hands control to announceExercise.
 */
package com.android.workoutapplication.settings;

import android.os.CountDownTimer;

final class ExerciseTimerCountdown extends CountDownTimer {
    private final ExerciseTimerFragment host;

    ExerciseTimerCountdown(ExerciseTimerFragment fragment, long durationMs) {
        super(durationMs, 1000);
        this.host = fragment;
    }

    @Override
    public final void onFinish() {
        host.announceExercise();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        host.remainingMillis = millisUntilFinished;
        // Maximum is totalMillis divided by 1000, e.g. 30000 draws out of 30.
        host.circularProgress.setProgress(millisUntilFinished / 1000, host.totalMillis / 1000);
        host.circularProgress.setProgressTextAdapter(host.progressTextAdapter);
    }
}
