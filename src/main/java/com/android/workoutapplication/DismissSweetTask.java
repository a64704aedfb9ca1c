package com.android.workoutapplication;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Posted with a delay to close the dialog; dismiss also fires its dismiss listener.
 */
final class DismissSweetTask implements Runnable {
    private final SweetAlertDialog dialog;

    private DismissSweetTask(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    static Runnable create(SweetAlertDialog dialog) {
        return new DismissSweetTask(dialog);
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
