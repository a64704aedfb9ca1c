/*
 * Tap handler for the inch field. It shows that field's cursor on the ReportFragment it holds and
 * sets the fragment's single userEditing flag, which the feet field also uses.
 */
package com.android.workoutapplication.settings;

import android.view.View;

/** Listener class to handle the user action of the inch field */
final class ReportInchClickListener implements View.OnClickListener {

    private final ReportFragment host;

    ReportInchClickListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.inchEditText.setCursorVisible(true);
        // Marks an edit in progress; the back and Done listeners for this field clear it again.
        host.userEditing = true;
    }
}
