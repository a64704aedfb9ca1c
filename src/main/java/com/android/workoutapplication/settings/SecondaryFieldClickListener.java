package com.android.workoutapplication.settings;

import android.view.View;

/** Listener class to handle the user action of the secondary field */
final class SecondaryFieldClickListener implements View.OnClickListener {

    private final ReportFragment host;

    SecondaryFieldClickListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.inchEditText.setCursorVisible(true);
        // Marks an edit in progress; the back and Done listeners for this field clear it again.
        host.isPendingUpdate = true;
    }
}
