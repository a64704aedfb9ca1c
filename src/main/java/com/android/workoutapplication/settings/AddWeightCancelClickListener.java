/*
 * Cancel handler for a dialog opened from ReportFragment. It keeps the context and the dialog from
 * construction and holds no other state, so every tap makes the same call.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Listener class to handle the user action of closing a dialog */
final class AddWeightCancelClickListener implements View.OnClickListener {

    private final Context context;
    private final Dialog dialog;

    AddWeightCancelClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing is delegated to ReportFragment's static helper, which receives both the context
        // and the dialog.
        ReportFragment.closeDialog(context, dialog);
    }
}
