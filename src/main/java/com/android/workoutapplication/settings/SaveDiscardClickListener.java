package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

import com.android.workoutapplication.GlobalApplication;

final class SaveDiscardClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Context mContext;

    SaveDiscardClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.mContext = context;
    }

    /**
     * Opens the edit dialog in its false mode and marks settings as changed.
     */
    @Override
    public final void onClick(View v) {
        settings.showEditDialog(false, mContext);
        GlobalApplication.setSettingsChanged(true);
    }
}
