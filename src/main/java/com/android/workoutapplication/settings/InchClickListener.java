/*
 * Tap handler for BodyMeasureFragment's inch field. It sets the cursor and the userEditing flag it
 * shares with the feet handlers, and InchBackListener and InchEditorListener clear both again.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class InchClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;

    InchClickListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * A tap starts editing the inch field; text changes mark the settings as changed until Done or
     * back.
     */
    public final void onClick(View arg0) {
        settings.inchEdit.setCursorVisible(true);
        settings.userEditing = true;
    }

}
