/*
 * Focus handler for the feet field that ties the cursor to focus. Unlike the back and Done
 * listeners, it never touches the fragment's userEditing flag, so moving focus away does not end
 * an edit.
 */
package com.android.workoutapplication.settings;

import android.view.View;

/** Listener class to handle the user focus of the feet field */
final class ReportFeetFocusListener implements View.OnFocusChangeListener {

    private final ReportFragment host;

    ReportFeetFocusListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Cursor visibility follows focus directly, so leaving the field hides the cursor without
        // a back press.
        host.feetEditText.setCursorVisible(hasFocus);
    }
}
