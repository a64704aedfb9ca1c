/*
 * Watches editor actions on the name field and reaches editName through the activity reference to
 * hide its cursor.
 */
package com.android.workoutapplication;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Hides the name field's cursor when the keyboard's Done action arrives.
 */
final class NameEditorActionListener implements TextView.OnEditorActionListener {

    private final PersonalDetailsActivity activity;

    NameEditorActionListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only Done hides the cursor; Next or any other action leaves it showing.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.editName.setCursorVisible(false);
        }

        // Returning false leaves the event unconsumed, so the framework's default Done handling
        // still runs.
        return false;
    }
}
