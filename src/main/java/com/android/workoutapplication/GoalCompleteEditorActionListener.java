/*
 * Hides editWeight's cursor when the keyboard reports the Done action; every other editor action
 * leaves the cursor as it is.
 */
package com.android.workoutapplication;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GoalCompleteEditorActionListener implements TextView.OnEditorActionListener {

    private final GoalCompleteActivity activity;

    GoalCompleteEditorActionListener(GoalCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event ) {

        if(actionId == EditorInfo.IME_ACTION_DONE){
            activity.editWeight.setCursorVisible(false);
        }
        // Returning false leaves the action unconsumed, so the platform's default handling for it
        // still runs.
        return false;
    }
}
