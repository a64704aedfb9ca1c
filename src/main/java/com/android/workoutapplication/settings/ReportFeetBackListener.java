/*
 * Back-press handler for the report screen's feet field, built on BackAwareEditText's listener
 * interface. It writes straight into the ReportFragment it holds, undoing what the feet click
 * listener sets: the visible cursor and the editing flag.
 */
package com.android.workoutapplication.settings;

import com.android.workoutapplication.widget.BackAwareEditText;

/** Listener class to handle the back press on the feet field */
final class ReportFeetBackListener implements BackAwareEditText.BackPressedListener {

    private final ReportFragment host;

    ReportFeetBackListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onBackPressed() {
        // Back ends editing the same way Done does. The editing flag it clears is also used
        // by the inch field.
        host.feetEditText.setCursorVisible(false);
        host.userEditing = false;
    }
}
