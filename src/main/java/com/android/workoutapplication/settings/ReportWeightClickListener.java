/*
 * Tap handler for the report weight field. It holds the ReportFragment but changes only the weight
 * cursor, never userEditing, so weight edits stay out of the height fields' editing state.
 */
package com.android.workoutapplication.settings;

import android.view.View;

/** Listener class to show the cursor of the weight field on click */
final class ReportWeightClickListener implements View.OnClickListener {

    private final ReportFragment host;

    ReportWeightClickListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Shows the cursor on every tap, even when the field already has focus.
        host.weightEditText.setCursorVisible(true);
    }
}
