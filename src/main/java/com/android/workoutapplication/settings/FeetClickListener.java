/*
 * Tap handler for BodyMeasureFragment's feet field. It sets the cursor and the userEditing flag it
 * shares with the inch handlers, and FeetBackListener and FeetEditorListener clear both again.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class FeetClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;

    FeetClickListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * A tap starts editing the feet field; text changes mark the settings as changed until Done or
     * back.
     */
    public final void onClick(View arg0) {
        settings.feetEdit.setCursorVisible(true);
        settings.userEditing = true;
    }

}
