package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;

final class ConfirmDialogClickListener implements SweetAlertDialog.OnSweetClickListener {

    private final FragmentSyncFinal owner;

    ConfirmDialogClickListener(FragmentSyncFinal fragmentSyncFinal) {
        this.owner = fragmentSyncFinal;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {

        FragmentSyncFinal fragmentSyncFinal = owner;
        // The progress dialog and restoreRequested are set on the owner before checkBackupState
        // runs, so both are in place when it starts.
        fragmentSyncFinal.progressDialog = AppUtils.showProgressDialog(fragmentSyncFinal.context, "");
        fragmentSyncFinal.restoreRequested = true;
        sweetAlertDialog.dismissWithAnimation();
        fragmentSyncFinal.checkBackupState();
    }
}
