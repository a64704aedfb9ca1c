/*
 * When discard is chosen, turns the dialog into a cancelled, change-discarded error, closes it
 * after 2000 ms, and reverts the profile gender on dismissal.
 */
package com.android.workoutapplication;

import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phoenix.workoutapplication.R;

final class MainDiscardChangeClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final MainActivity activity;

    MainDiscardChangeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {

        // Clearing both click listeners and hiding cancel stops a later OK tap from re-entering
        // the discard or confirm handlers.
        sDialog.setTitleText(activity.getResources().getString(R.string.txtcancelled))
                .setContentText(activity.getResources().getString(R.string.txtchangeDiscarded))
                .setConfirmText(activity.getResources().getString(R.string.txtOk))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);

        // 1000 * 2 gives a 2000 ms delay before DismissSweetDialogTask closes the dialog.
        final Handler handler = new Handler();
        handler.postDelayed(DismissSweetDialogTask.create(sDialog), 1000 * 2);
        // Any dismissal, timed or by the user, runs revertProfileGender through the shared
        // listener.
        sDialog.setOnDismissListener(RevertGenderOnDismissListener.INSTANCE);
    }
}
