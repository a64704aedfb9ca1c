/*
 * Stops the owning ExerciseTimerFragment's countdown if one is running, clears its timer
 * reference, then has the fragment announce the exercise.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class CancelTimerClickListener implements View.OnClickListener {

    private final ExerciseTimerFragment owner;

    CancelTimerClickListener(ExerciseTimerFragment fragmentTimer) {
        this.owner = fragmentTimer;
    }

    @Override
    public final void onClick(View view) {

        if (owner.exerciseTimer != null) {
            owner.exerciseTimer.cancel();
        }
        owner.exerciseTimer = null;

        owner.announceExercise();
    }
}
