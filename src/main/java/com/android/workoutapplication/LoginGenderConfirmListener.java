/*
 * On confirm, sends the user from login to gender setup, with backup and restore both recorded as
 * off in prefs.
 */
package com.android.workoutapplication;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

final class LoginGenderConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final LoginActivity activity;

    LoginGenderConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetDialog)
    {

        AppUtils.dismissDialog(activity.progressDialog);
        activity.prefs.setBackupOn(false);
        activity.prefs.setRestored(false);
        sweetDialog.dismissWithAnimation();
        // Login is finished after GenderActivity is started so back does not return to it, and the
        // slide transition follows so it applies to this switch.
        activity.startActivity(new Intent(activity, GenderActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
