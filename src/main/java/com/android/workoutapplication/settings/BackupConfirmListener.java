package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class BackupConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final FragmentSyncFinal owner;

    BackupConfirmListener(FragmentSyncFinal fragmentSyncFinal) {
        this.owner = fragmentSyncFinal;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {

        FragmentSyncFinal fragmentSyncFinal = owner;
        // Back up now: no restore is requested, so checkBackupState uploads the copy.
        fragmentSyncFinal.restoreRequested = false;
        sweetAlertDialog.dismissWithAnimation();
        fragmentSyncFinal.checkBackupState();
    }
}
