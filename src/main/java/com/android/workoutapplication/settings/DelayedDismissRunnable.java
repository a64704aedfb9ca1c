/*
 * Wraps a SweetAlertDialog in a Runnable that dismisses it when run; ConfirmSaveClickListener
 * posts one with a two-second delay so its success notice closes itself.
 */
package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class DelayedDismissRunnable implements Runnable {
    private final SweetAlertDialog dialog;

    private DelayedDismissRunnable(SweetAlertDialog sweetAlertDialog) {
        dialog = sweetAlertDialog;
    }

    static Runnable createDismissRunnable(SweetAlertDialog sweetAlertDialog) {
      return new DelayedDismissRunnable(sweetAlertDialog);
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
