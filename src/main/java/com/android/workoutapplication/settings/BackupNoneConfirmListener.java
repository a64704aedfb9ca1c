/*
 * Handles OK on the no-backup alert from FragmentSyncFinal.onNoBackup. It closes the progress
 * dialog left open by the restore attempt, clears the restored flag so the restore row stays
 * visible, and dismisses the alert.
 */
package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;

final class BackupNoneConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    private final FragmentSyncFinal fragment;

    BackupNoneConfirmListener(FragmentSyncFinal fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        AppUtils.dismissDialog(fragment.progressDialog);
        fragment.preferences.setRestored(false);
        sweetAlertDialog.dismissWithAnimation();

    }
}
