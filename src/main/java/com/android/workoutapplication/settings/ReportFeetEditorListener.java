/*
 * Keyboard action handler for the feet field. On Done it hides the field's cursor and clears the
 * fragment's editing flag, the same two steps the feet back listener takes.
 */
package com.android.workoutapplication.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Listener class to handle the user interacting at the keyboard on the feet field */
final class ReportFeetEditorListener implements TextView.OnEditorActionListener {

    private final ReportFragment host;

    ReportFeetEditorListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done clears the flag; other actions leave the editing state as it is. Returning
        // false keeps the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            host.feetEditText.setCursorVisible(false);
            // The inch click listener sets this same flag, so Done here also ends an edit that
            // began on the inch field.
            host.userEditing = false;
        }
        return false;
    }
}
