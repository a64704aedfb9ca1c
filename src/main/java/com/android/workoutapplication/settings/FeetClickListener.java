package com.android.workoutapplication.settings;

import android.view.View;

final class FeetClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;

    FeetClickListener(BodyMeasureFragment settings) {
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
