/*
 * On confirm, dismisses the dialog before finishing MainActivity, so the dialog is not left
 * attached to a finishing activity.
 */
package com.android.workoutapplication;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class MainFinishClickListener implements SweetAlertDialog.OnSweetClickListener {

    private final MainActivity activity;

    MainFinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetDialog) {

        sweetDialog.dismiss();
        activity.finish();
    }
}
