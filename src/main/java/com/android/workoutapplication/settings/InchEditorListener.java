/*
 * IME action handler for BodyMeasureFragment's inch field that clears the state InchClickListener
 * sets. It does the two steps in the opposite order to the feet handler, which makes no difference
 * to the outcome.
 */
package com.android.workoutapplication.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class InchEditorListener implements TextView.OnEditorActionListener {
    private final BodyMeasureFragment settings;

    InchEditorListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * Only Done ends inch editing. Returning false leaves the action unconsumed, so default editor
     * handling still runs.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id leaves the cursor and userEditing as they were.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            //input is now done
            settings.userEditing = false;
            settings.inchEdit.setCursorVisible(false);
        }
        return false;
    }
}
