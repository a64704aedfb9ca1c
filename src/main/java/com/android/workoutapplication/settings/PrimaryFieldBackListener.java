package com.android.workoutapplication.settings;

import com.android.workoutapplication.widget.BackAwareEditText;

/** Listener class to handle the back press on the primary field */
final class PrimaryFieldBackListener implements BackAwareEditText.BackPressedListener {

    private final ReportFragment host;

    PrimaryFieldBackListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onBackPressed() {
        // Back ends editing the same way Done does. The pending-update flag it clears is also used
        // by the inch field.
        host.feetEditText.setCursorVisible(false);
        host.isPendingUpdate = false;
    }
}
