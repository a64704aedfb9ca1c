/*
 * Keyboard action handler for the inch field. On Done it clears the shared userEditing flag and
 * hides the inch cursor; any other action, such as Next, changes nothing.
 */
package com.android.workoutapplication.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Listener class to handle the user interacting at the keyboard on the inch field */
final class ReportInchEditorListener implements TextView.OnEditorActionListener {

    private final ReportFragment host;

    ReportInchEditorListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done ends editing. Returning false leaves the default handling of the action to the
        // system.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The feet field's click listener sets this flag too, so Done on the inch field ends
            // an edit started on either height field.
            host.userEditing = false;
            host.inchEditText.setCursorVisible(false);
        }
        return false;
    }
}
