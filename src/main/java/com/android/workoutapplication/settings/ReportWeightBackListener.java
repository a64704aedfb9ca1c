/*
 * Back-press handler for the report screen's weight field, built on BackAwareEditText's listener
 * interface. It acts only on the weightEditText of the ReportFragment it was built with.
 */
package com.android.workoutapplication.settings;

import com.android.workoutapplication.widget.BackAwareEditText;

/** Listener class to handle the back press on the weight field */
final class ReportWeightBackListener implements BackAwareEditText.BackPressedListener {

    private final ReportFragment host;

    ReportWeightBackListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onBackPressed() {
        // Only the cursor is hidden; unlike the height fields, no editing flag is touched.
        host.weightEditText.setCursorVisible(false);
    }
}
