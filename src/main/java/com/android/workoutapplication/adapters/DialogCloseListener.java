/*
 * Button click handler that closes its dialog by passing it to ReminderAdapter.dismissDialog.
 */
package com.android.workoutapplication.adapters;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ReminderAdapter.dismissDialog(dialog);
    }
}
