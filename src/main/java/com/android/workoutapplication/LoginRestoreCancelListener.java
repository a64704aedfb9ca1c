/*
 * Handles declining a restore: the restored flag is set to false, the prompt closes, and gender
 * setup opens in place of login.
 */
package com.android.workoutapplication;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phoenix.workoutapplication.R;

final class LoginRestoreCancelListener implements SweetAlertDialog.OnSweetClickListener {

    private final LoginActivity activity;
    /**
     * A one-element array, so this listener can write a flag that whoever holds the same array can
     * read.
     */
    private final boolean[] restored;

    LoginRestoreCancelListener(LoginActivity activity, boolean[] restored) {
        this.activity = activity;
        this.restored = restored;
    }

    @Override
    public void onClick(SweetAlertDialog sweetDialog) {

        restored[0] = false;
        sweetDialog.dismissWithAnimation();
        activity.startActivity(new Intent(activity, GenderActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
