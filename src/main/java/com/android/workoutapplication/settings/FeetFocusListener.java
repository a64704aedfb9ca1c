/*
 * Focus handler for BodyMeasureFragment's feet field. Unlike the click, back and Done handlers, it
 * changes only the cursor and leaves userEditing alone.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class FeetFocusListener implements View.OnFocusChangeListener {
    private final BodyMeasureFragment settings;

    FeetFocusListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * The feet field shows its cursor exactly while it holds focus.
     */
    public final void onFocusChange(View arg0, boolean flag) {
        settings.feetEdit.setCursorVisible(flag);
    }

}
