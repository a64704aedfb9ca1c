package com.android.workoutapplication.settings;

import android.view.View;

final class ThirdFieldFocusListener implements View.OnFocusChangeListener {
    private final BodyMeasureFragment settings;

    ThirdFieldFocusListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * This handler changes only the weight field's cursor visibility, never the ignore flag.
     */
    public final void onFocusChange(View arg0, boolean flag) {
        settings.weightEdit.setCursorVisible(!flag);
    }

}
