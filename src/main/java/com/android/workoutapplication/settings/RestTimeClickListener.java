/*
 * Click handler that asks the BodyMeasureFragment it holds to show its edit dialog. It always
 * passes true and the context captured at construction, ignoring the clicked view.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

/**
 * Opens the rest time dialog, using the context passed at construction.
 */
final class RestTimeClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Context mContext;

    RestTimeClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.mContext = context;
    }

    @Override
    public final void onClick(View v) {
        settings.showEditDialog(true, mContext);
    }

}
