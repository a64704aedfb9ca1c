package com.android.workoutapplication.settings;

import android.view.View;

final class SecondFieldClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;

    SecondFieldClickListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * A tap starts editing the inch field; text changes are ignored until Done or back.
     */
    public final void onClick(View arg0) {
        settings.inchEdit.setCursorVisible(true);
        settings.ignoreTextChanges = true;
    }

}
