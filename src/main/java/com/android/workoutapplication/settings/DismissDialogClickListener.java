/*
 * View click handler that closes the dialog it was given by passing it to
 * BodyMeasureFragment.dismissDialog.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BodyMeasureFragment.dismissDialog(dialog);
    }
}
