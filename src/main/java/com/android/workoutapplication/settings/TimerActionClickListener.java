/*
 * Click listener that forwards each click to the owning ExerciseTimerFragment's completeRep method
 * and keeps no state of its own.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class TimerActionClickListener implements View.OnClickListener {

    private final ExerciseTimerFragment owner;

    TimerActionClickListener(ExerciseTimerFragment fragmentTimer) {
        this.owner = fragmentTimer;
    }

    @Override
    public final void onClick(View view) {
        owner.completeRep();
    }
}
