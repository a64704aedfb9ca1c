/*
 * Tap handler for the settings weight field. Among these listeners it is the only one that sets
 * the BodyMeasureFragment's userEditing flag; the back and editor listeners clear it.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class WeightClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;

    WeightClickListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * A tap starts editing the weight field; text changes mark the settings as changed until Done or
     * back.
     */
    public final void onClick(View arg0) {
        settings.weightEdit.setCursorVisible(true);
        settings.userEditing = true;
    }

}
