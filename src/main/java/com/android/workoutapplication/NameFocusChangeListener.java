/*
 * Reaches editName through the activity reference, so that field must be set before focus first
 * changes. It keeps no state of its own.
 */
package com.android.workoutapplication;

import android.view.View;

import com.android.workoutapplication.widget.DebugLog;

/**
 * Shows the name field's cursor only while it holds focus, and logs each change.
 */
final class NameFocusChangeListener implements View.OnFocusChangeListener {

    private final PersonalDetailsActivity activity;

    NameFocusChangeListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Logged under a fixed tag together with the new focus value.
        DebugLog.log("onFocusChanged", " ---- " + hasFocus);
        // Acts on editName whatever view v reports the change.
        activity.editName.setCursorVisible(hasFocus);
    }
}
