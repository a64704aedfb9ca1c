package com.android.workoutapplication;

import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

import java.io.InputStream;

/**
 * Runs the restore at once, then shows a progress dialog and hands the result on after a delay.
 */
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
    public void onClick(final SweetAlertDialog sweetDialog1) {

        LoginActivity a = this.activity;
        boolean[] r = this.restored;

        // The one-element array lets the later runnable read the result this click writes.
        r[0] = a.backupManager.restore(stream);
        sweetDialog1.dismissWithAnimation();
        a.progressDialog = AppUtils.showProgressDialog(a, a.getResources().getString(R.string.txtRestoring));
        final Handler handler1 = new Handler();
        // The 500 ms delay keeps the restoring dialog on screen briefly before navigation.
        handler1.postDelayed(new LoginRestoreRunnable(a, r), 500);
    }
}
