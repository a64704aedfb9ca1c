/*
 * Focus handler for the report screen's weight field. It works on the weightEditText of the
 * ReportFragment passed at construction and never reads or writes that fragment's userEditing
 * flag.
 */
package com.android.workoutapplication.settings;

import android.view.View;

/** Listener class to handle the user focus of the weight field */
final class ReportWeightFocusListener implements View.OnFocusChangeListener {

    private final ReportFragment host;

    ReportWeightFocusListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Inverted: the cursor shows while the field is unfocused and hides while it is focused,
        // unlike the height fields.
        host.weightEditText.setCursorVisible(!hasFocus);
    }
}
