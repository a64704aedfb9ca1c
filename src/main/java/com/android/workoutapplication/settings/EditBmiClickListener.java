/*
 * Tap handler for the edit-BMI text on ReportFragment. It keeps the host and context from
 * construction, asks the host to show the dialog on each tap and holds no state of its own.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

/** Listener class of the edit-BMI text: shows the add weight dialog without its calendar */
final class EditBmiClickListener implements View.OnClickListener {

    private final ReportFragment host;
    private final Context context;

    EditBmiClickListener(ReportFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The true flag is the only difference from AddWeightClickListener, which opens the same
        // dialog with false.
        host.showAddWeightDialog(true, context);
    }
}
