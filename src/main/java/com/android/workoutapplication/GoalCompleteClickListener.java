/*
 * Any click on the attached view makes the activity's editWeight cursor visible again; the clicked
 * view itself is not used.
 */
package com.android.workoutapplication;

import android.view.View;

final class GoalCompleteClickListener implements View.OnClickListener {

    private final GoalCompleteActivity activity;

    GoalCompleteClickListener(GoalCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editWeight.setCursorVisible(true);
    }
}
