/*
 * Keyboard action handler for the settings weight field. On Done it clears the
 * BodyMeasureFragment's userEditing flag, then hides its weightEdit cursor, the same steps the
 * back listener takes.
 */
package com.android.workoutapplication.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class WeightEditorListener implements TextView.OnEditorActionListener {
    WeightEditorListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * The field is declared after the constructor, but as a final field it is still assigned
     * exactly once there.
     */
    private final BodyMeasureFragment settings;

    /**
     * Only the Done action ends editing of the weight field. Returning false leaves the action
     * unconsumed, so default handling still runs.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            //input is now done
            settings.userEditing = false;
            settings.weightEdit.setCursorVisible(false);
        }
        return false;
    }
}
