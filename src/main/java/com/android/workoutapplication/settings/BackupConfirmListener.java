package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm handler of FragmentSyncFinal's backup prompt; it writes the owner's restoreRequested
 * field directly and then hands over to checkBackupState.
 */
final class BackupConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final FragmentSyncFinal owner;

    BackupConfirmListener(FragmentSyncFinal fragmentSyncFinal) {
        this.owner = fragmentSyncFinal;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {

        // Back up now: no restore is requested, so checkBackupState uploads the copy.
        owner.restoreRequested = false;
        sweetAlertDialog.dismissWithAnimation();
        // Runs after the flag is cleared, because checkBackupState reads restoreRequested to
        // decide what to do.
        owner.checkBackupState();
    }
}
