package com.android.workoutapplication;

import android.view.View;

/**
 * Sets editWeight's cursor visibility from each focus change it receives; the view argument is
 * not used.
 */
final class GoalCompleteFocusListener implements View.OnFocusChangeListener {

    private final GoalCompleteActivity activity;

    GoalCompleteFocusListener(GoalCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            activity.editWeight.setCursorVisible(false);
        }else {
            activity.editWeight.setCursorVisible(true);
        }
    }
}
