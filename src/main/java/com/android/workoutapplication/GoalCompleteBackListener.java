package com.android.workoutapplication;

import com.android.workoutapplication.widget.BackAwareEditText;

/**
 * Hides editWeight's cursor when the back-aware field reports a back press, the same as Done.
 */
final class GoalCompleteBackListener implements BackAwareEditText.BackPressedListener {

    private final GoalCompleteActivity activity;

    GoalCompleteBackListener(GoalCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.editWeight.setCursorVisible(false);
    }
}
