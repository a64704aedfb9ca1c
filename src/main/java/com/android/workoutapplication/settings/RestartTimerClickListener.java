package com.android.workoutapplication.settings;

import android.view.View;

final class RestartTimerClickListener implements View.OnClickListener {

    private final ExerciseTimerFragment owner;

    RestartTimerClickListener(ExerciseTimerFragment fragmentTimer) {
        this.owner = fragmentTimer;
    }

    @Override
    public final void onClick(View view) {

        ExerciseTimerFragment _this = owner;

        // Adds 20000 to the remaining milliseconds. With 5000 left, totalMillis becomes 25000 and
        // the progress ring gets a max of 25. exerciseTimer must be non-null here.
        _this.totalMillis = 20000 + _this.remainingMillis;
        _this.exerciseTimer.cancel();
        _this.circularProgress.setMaxProgress(_this.totalMillis / 1000);
        _this.circularProgress.animateProgress(0, _this.totalMillis / 1000);
        _this.exerciseTimer = new ExerciseTimerCountdown(_this, _this.totalMillis).start();
        _this.addSecondsText.setVisibility(View.INVISIBLE);
    }
}
