/*
 * On confirming a gender change, saves the edited profile, turns the dialog into a success
 * message, closes it after two seconds, and hands dismissal to MainGenderChangeDismissListener to
 * apply the new gender.
 */
package com.android.workoutapplication;

import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.settings.BodyMeasureFragment;
import com.phoenix.workoutapplication.R;

final class MainGenderSavedClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final MainActivity activity;

    MainGenderSavedClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {

        // The first confirm already called saveUserProfile; this repeats it once the change is
        // accepted.
        MainActivity.workoutManager.saveUserProfile(BodyMeasureFragment.userProfile);

        // The cancel button and both click listeners are removed so the success dialog shows only
        // OK and cannot rerun this save.
        sDialog.setTitleText(activity.getResources().getString(R.string.txtSaved))
                .setContentText(activity.getResources().getString(R.string.txtGenderChanged))
                .setConfirmText(activity.getResources().getString(R.string.txtOk))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

        final Handler handler = new Handler();
        // After 2000 ms the posted DismissSweetDialogTask runs.
        handler.postDelayed(DismissSweetDialogTask.create(sDialog), 1000 * 2);
        // Set right after the dismiss task is posted, so the timed close and any earlier user
        // close both run the gender-change handling.
        sDialog.setOnDismissListener(new MainGenderChangeDismissListener(activity));
    }
}
