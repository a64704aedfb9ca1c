/*
 * Wraps a SweetAlertDialog in a Runnable whose run dismisses it, so a Handler can close the dialog
 * after a delay.
 */
package com.android.workoutapplication;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class DismissSweetDialogTask implements Runnable {
    private final SweetAlertDialog dialog;

    private DismissSweetDialogTask(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    static Runnable create(SweetAlertDialog dialog) {
        return new DismissSweetDialogTask(dialog);
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
