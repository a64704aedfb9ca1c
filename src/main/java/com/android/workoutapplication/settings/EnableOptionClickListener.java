package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

/**
 * Opens the edit dialog in its true mode, using the context passed at construction.
 */
final class EnableOptionClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Context mContext;

    EnableOptionClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.mContext = context;
    }

    @Override
    public final void onClick(View v) {
        settings.showEditDialog(true, mContext);
    }

}
