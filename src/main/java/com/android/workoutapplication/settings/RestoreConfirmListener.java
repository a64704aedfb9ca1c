/*
 * Starts a restore once the user confirms: shows an empty progress dialog, marks the fragment as
 * restoring and hands over to checkBackupState.
 */
package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;

final class RestoreConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    private final FragmentSyncFinal fragment;

    RestoreConfirmListener(FragmentSyncFinal fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        fragment.progressDialog = AppUtils.showProgressDialog(fragment.context, "");
        // Must be set before checkBackupState, which reads it to search for a backup instead of
        // uploading one. onBackupFound and onNoBackup also ignore results unless it is true.
        fragment.restoreRequested = true;
        sweetAlertDialog.dismissWithAnimation();
        fragment.checkBackupState();
    }
}
