/*
 * When cancel is pressed, turns the dialog into a cancelled, settings-discarded error, closes it
 * after 2000 ms, and passes its dismissal to GoHomeOnDismissListener.
 */
package com.android.workoutapplication;

import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phoenix.workoutapplication.R;

final class MainCancelDialogClickListener implements SweetAlertDialog.OnSweetClickListener {

    private final MainActivity activity;

    MainCancelDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetDialog) {

        // The cancel button is hidden and both click listeners are cleared so an OK tap does not
        // rerun the earlier handlers.
        sweetDialog.setTitleText(activity.getResources().getString(R.string.txtcancelled))
                .setContentText(activity.getResources().getString(R.string.txtSettingDiscarded))
                .setConfirmText(activity.getResources().getString(R.string.txtOk))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);

        final Handler handler = new Handler();
        handler.postDelayed(DismissSweetDialogTask.create(sweetDialog), 1000 * 2);
        // The listener is set right after the task is posted and before the 2000 ms run out, so
        // the timed close and any earlier user close both trigger it.
        sweetDialog.setOnDismissListener(new GoHomeOnDismissListener(activity));
    }
}
