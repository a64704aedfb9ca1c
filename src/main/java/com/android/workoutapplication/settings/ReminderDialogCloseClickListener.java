/*
 * Click handler for a reminder time dialog's close control. It keeps the dialog given at
 * construction and passes that same instance, not the clicked view, to ReminderFragment on every
 * click.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.view.View;

/** Listener class to handle the user action of closing the dialog */
final class ReminderDialogCloseClickListener implements View.OnClickListener {

    private final Dialog dialog;

    ReminderDialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing goes through ReminderFragment's static helper rather than a direct dismiss.
        ReminderFragment.dismissTimeDialog(dialog);
    }
}
