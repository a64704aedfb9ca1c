/*
 * Handles No on the restore prompt from onBackupFound. It sets the restored flag to false so the
 * restore row stays visible, and dismisses the alert without reading the backup stream.
 */
package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class RestoreCancelListener implements SweetAlertDialog.OnSweetClickListener {
    private final FragmentSyncFinal fragment;

    RestoreCancelListener(FragmentSyncFinal fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        fragment.preferences.setRestored(false);
        sweetAlertDialog.dismissWithAnimation();
    }
}
