/*
 * Runs a restore from the given stream when the user confirms, shows a progress dialog, and after
 * 500 ms hands the outcome to LoginRestoreRunnable to choose the next screen.
 */
package com.android.workoutapplication;

import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

import java.io.InputStream;

final class LoginRestoreConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final LoginActivity activity;
    private final boolean[] restored;
    private final InputStream stream;

    LoginRestoreConfirmListener(LoginActivity activity, boolean[] restored, InputStream stream) {
        this.activity = activity;
        this.restored = restored;
        this.stream = stream;
    }

    @Override
    public void onClick(final SweetAlertDialog sweetDialog) {

        // The boolean returned by restore is kept in restored[0], where the delayed runnable reads
        // it.
        restored[0] = activity.backupManager.restore(stream);
        sweetDialog.dismissWithAnimation();
        activity.progressDialog = AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.txtRestoring));
        // new Handler() binds to this thread's Looper, so the runnable is posted back to the same
        // thread that handled the click.
        final Handler handler = new Handler();
        handler.postDelayed(new LoginRestoreRunnable(activity, restored), 500);
    }
}
