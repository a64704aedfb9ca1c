/*
 * Tap handler for the countdown time setting in BodyMeasureFragment; it holds the fragment and
 * context from construction and opens the edit dialog with false.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

import com.android.workoutapplication.GlobalApplication;

final class CountdownTimeClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Context mContext;

    CountdownTimeClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.mContext = context;
    }

    /**
     * Opens the countdown time dialog and marks settings as changed.
     */
    @Override
    public final void onClick(View v) {
        settings.showEditDialog(false, mContext);
        // The flag is raised as soon as the dialog opens, whether or not the user then saves a
        // value.
        GlobalApplication.setSettingsChanged(true);
    }
}
