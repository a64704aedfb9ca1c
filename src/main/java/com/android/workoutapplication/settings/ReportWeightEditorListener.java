/*
 * Keyboard action handler for the weight field. Done hides the cursor and does nothing else; like
 * the other weight listeners, it leaves the fragment's userEditing flag alone.
 */
package com.android.workoutapplication.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Listener class to handle the user interacting at the keyboard on the weight field */
final class ReportWeightEditorListener implements TextView.OnEditorActionListener {

    private final ReportFragment host;

    ReportWeightEditorListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other IME actions leave the cursor as it is. Returning false still lets the system run
        // its default Done handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // This matches the back listener, so leaving the keyboard by either Done or back ends
            // with the cursor hidden.
            host.weightEditText.setCursorVisible(false);
        }
        return false;
    }
}
