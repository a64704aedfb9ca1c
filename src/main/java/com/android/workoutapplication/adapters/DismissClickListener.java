/*
 * Click listener that closes the dialog it was built with, through GoalAdapter.dismissDialog.
 */
package com.android.workoutapplication.adapters;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GoalAdapter.dismissDialog(this.dialog);
    }
}
