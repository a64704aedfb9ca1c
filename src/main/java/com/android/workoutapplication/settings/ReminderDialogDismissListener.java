/*
 * Dismiss handler for the set-reminder dialog. It keeps its own reference to the dialog and passes
 * that stored reference to ReminderFragment's static handler, not the DialogInterface the callback
 * receives.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.DialogInterface;

/** Listener class to handle the user action of dismissing the dialog */
final class ReminderDialogDismissListener implements
        DialogInterface.OnDismissListener {

    private final Dialog dialog;

    ReminderDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether from back, an outside touch or dismiss(), and hands the
        // dialog to ReminderFragment.
        ReminderFragment.dismissSetReminderDialog(dialog);
    }
}
