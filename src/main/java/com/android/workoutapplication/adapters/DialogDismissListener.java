/*
 * Dismiss callback that ignores the DialogInterface it is given and passes its stored dialog to
 * ReminderAdapter.closeSwipeAndDismiss.
 */
package com.android.workoutapplication.adapters;

import android.app.Dialog;
import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ReminderAdapter.closeSwipeAndDismiss(dialog);
    }
}
