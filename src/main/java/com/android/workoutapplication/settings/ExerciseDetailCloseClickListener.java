/*
 * Holds one dialog for its whole lifetime, so every tap, repeated ones included, passes that same
 * dialog to the static dismiss helper.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog through ExerciseTimerFragment.dismissDialog instead of calling dismiss
 * directly.
 */
final class ExerciseDetailCloseClickListener implements View.OnClickListener {

    private final Dialog dialog;

    ExerciseDetailCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExerciseTimerFragment.dismissDialog(dialog);
    }
}
