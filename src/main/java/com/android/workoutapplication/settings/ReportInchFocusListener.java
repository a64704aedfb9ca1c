/*
 * Focus handler for the inch field. It shows the cursor exactly while the field holds focus, the
 * same rule the feet field uses and the opposite of the weight field's rule.
 */
package com.android.workoutapplication.settings;

import android.view.View;

/** Listener class to handle the user focus of the inch field */
final class ReportInchFocusListener implements View.OnFocusChangeListener {

    private final ReportFragment host;

    ReportInchFocusListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cursor follows focus, but userEditing is not changed, so losing focus does not
        // end an edit.
        host.inchEditText.setCursorVisible(hasFocus);
    }
}
