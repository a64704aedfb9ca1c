package com.android.workoutapplication.settings;

import android.view.View;

final class FirstFieldClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;

    FirstFieldClickListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * A tap starts editing the feet field; text changes are ignored until Done or back.
     */
    public final void onClick(View arg0) {
        settings.feetEdit.setCursorVisible(true);
        settings.ignoreTextChanges = true;
    }

}
