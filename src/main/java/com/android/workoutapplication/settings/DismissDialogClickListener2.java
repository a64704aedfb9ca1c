package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog through ExerciseTimerFragment.dismissDialog instead of calling dismiss
 * directly.
 */
final class DismissDialogClickListener2 implements View.OnClickListener {

    private final Dialog dialog;

    DismissDialogClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExerciseTimerFragment.dismissDialog(dialog);
    }
}
