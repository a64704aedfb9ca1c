/*
 * Back-press handler for the report screen's inch field. It changes the ReportFragment it holds
 * directly, and because userEditing is one flag shared with the feet field, back here ends an edit
 * on either field.
 */
package com.android.workoutapplication.settings;

import com.android.workoutapplication.widget.BackAwareEditText;

/** Listener class to handle the back press on the inch field */
final class ReportInchBackListener implements BackAwareEditText.BackPressedListener {

    private final ReportFragment host;

    ReportInchBackListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onBackPressed() {
        // Back ends editing the same way Done does: the cursor is hidden and the editing
        // flag is cleared.
        host.inchEditText.setCursorVisible(false);
        host.userEditing = false;
    }
}
