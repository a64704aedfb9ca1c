package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

/** Listener class to show the add weight dialog with the flag set to {@code true} */
final class ShowPickerClickListener implements View.OnClickListener {

    private final ReportFragment host;
    private final Context context;

    ShowPickerClickListener(ReportFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The true flag is the only difference from HidePickerClickListener, which opens the same
        // dialog with false.
        host.showAddWeightDialog(true, context);
    }
}
