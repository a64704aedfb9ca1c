/*
 * Tap handler for the add weight icon. It holds the ReportFragment and the context from
 * construction, asks the host to build and show the dialog on each tap, and keeps no state of its
 * own.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

/** Listener class of the add weight icon: shows the add weight dialog with its calendar */
final class AddWeightClickListener implements View.OnClickListener {

    private final ReportFragment host;
    private final Context context;

    AddWeightClickListener(ReportFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Same dialog as EditBmiClickListener; the only difference is the false flag passed
        // here.
        host.showAddWeightDialog(false, context);
    }
}
