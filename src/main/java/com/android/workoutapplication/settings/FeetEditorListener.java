/*
 * IME action handler for BodyMeasureFragment's feet field; it clears the same cursor and
 * userEditing state that FeetClickListener sets and FeetBackListener also clears.
 */
package com.android.workoutapplication.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class FeetEditorListener implements TextView.OnEditorActionListener {
    private final BodyMeasureFragment settings;

    FeetEditorListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * Only Done ends feet editing. Returning false leaves the action unconsumed, so default editor
     * handling still runs.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id leaves the cursor and userEditing as they were.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            //input is now done
            settings.feetEdit.setCursorVisible(false);
            settings.userEditing = false;
        }
        return false;
    }
}
