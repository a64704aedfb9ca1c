package com.android.workoutapplication;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

/**
 * Starts fresh without restoring: closes progress, turns the backup and restored flags off, then
 * opens gender selection.
 */
final class LoginGenderConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final LoginActivity activity;

    LoginGenderConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetDialog)
    {
        LoginActivity a = this.activity;

        AppUtils.dismissDialog(a.progressDialog);
        a.prefs.setBackupOn(false);
        a.prefs.setRestored(false);
        sweetDialog.dismissWithAnimation();
        a.startActivity(new Intent(a, GenderActivity.class));
        // Finishing Login keeps it out of the back stack.
        a.finish();
        a.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
