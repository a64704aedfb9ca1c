package com.android.workoutapplication.settings;

import android.view.View;

final class RestartTimerClickListener implements View.OnClickListener {

    private final ExerciseTimerFragment owner;

    RestartTimerClickListener(ExerciseTimerFragment fragmentTimer) {
        this.owner = fragmentTimer;
    }

    @Override
    public final void onClick(View view) {

        // Adds 20000 to the remaining milliseconds. With 5000 left, totalMillis becomes 25000 and
        // the progress ring gets a max of 25. exerciseTimer must be non-null here.
        owner.totalMillis = 20000 + owner.remainingMillis;
        owner.exerciseTimer.cancel();
        owner.circularProgress.setMaxProgress(owner.totalMillis / 1000);
        owner.circularProgress.animateProgress(0, owner.totalMillis / 1000);
        owner.exerciseTimer = new ExerciseTimerCountdown(owner, owner.totalMillis).start();
        owner.addSecondsText.setVisibility(View.INVISIBLE);
    }
}
