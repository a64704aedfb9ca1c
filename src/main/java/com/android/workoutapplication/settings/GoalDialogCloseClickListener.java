/*
 * Close handler that keeps only the dialog and no fragment reference, so the static helper does
 * the closing for every tap.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog through HomeFragment.dismissDialog instead of calling dismiss directly.
 */
final class GoalDialogCloseClickListener implements View.OnClickListener {

    private final Dialog dialog;

    GoalDialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.dismissDialog(dialog);
    }
}
