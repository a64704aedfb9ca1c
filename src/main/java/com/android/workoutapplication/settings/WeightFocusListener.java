/*
 * Focus handler for the settings weight field. It shows the weightEdit cursor while the field is
 * unfocused and hides it while focused, the inverse of focus.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class WeightFocusListener implements View.OnFocusChangeListener {
    private final BodyMeasureFragment settings;

    WeightFocusListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * This handler changes only the weight field's cursor visibility, never the editing flag.
     */
    public final void onFocusChange(View arg0, boolean flag) {
        settings.weightEdit.setCursorVisible(!flag);
    }

}
