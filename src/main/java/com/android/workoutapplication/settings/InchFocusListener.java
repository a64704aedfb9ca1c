/*
 * Focus handler for BodyMeasureFragment's inch field. It changes only the cursor and leaves
 * userEditing to the click, back and Done handlers.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class InchFocusListener implements View.OnFocusChangeListener {
    private final BodyMeasureFragment settings;

    InchFocusListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * The inch field shows its cursor exactly while it holds focus.
     */
    public final void onFocusChange(View arg0, boolean flag) {
        settings.inchEdit.setCursorVisible(flag);
    }
}
