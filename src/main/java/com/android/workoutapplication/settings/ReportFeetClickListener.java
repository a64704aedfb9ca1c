/*
 * Tap handler for the report screen's feet field. It writes straight into the ReportFragment it
 * holds, showing that field's cursor and marking the fragment as being edited.
 */
package com.android.workoutapplication.settings;

import android.view.View;

/** Listener class to handle the user action of selecting the feet field */
final class ReportFeetClickListener implements View.OnClickListener {

    private final ReportFragment host;

    ReportFeetClickListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.feetEditText.setCursorVisible(true);
        // Set on tap; the back and Done listeners for this field clear it again.
        host.userEditing = true;
    }
}
