/*
 * Gives a view's click the same effect as the system back key by calling the activity's
 * onBackPressed.
 */
package com.android.workoutapplication;

import android.view.View;

final class GoalHistoryBackClickListener implements View.OnClickListener {
    private final GoalHistoryActivity activity;

    GoalHistoryBackClickListener(GoalHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
