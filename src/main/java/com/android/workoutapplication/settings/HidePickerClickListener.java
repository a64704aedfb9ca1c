package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

/** Listener class to show the add weight dialog with the flag set to {@code false} */
final class HidePickerClickListener implements View.OnClickListener {

    private final ReportFragment host;
    private final Context context;

    HidePickerClickListener(ReportFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Same dialog as ShowPickerClickListener; the only difference is the false flag passed
        // here.
        host.showAddWeightDialog(false, context);
    }
}
