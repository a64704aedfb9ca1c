/*
 * Runs the restore when the user accepts the backup that onBackupFound reported, reading the
 * stream passed in. It then records that a restore happened and tells the user.
 */
package com.android.workoutapplication.settings;

import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

final class RestoreConfirmedListener implements SweetAlertDialog.OnSweetClickListener {
    private final FragmentSyncFinal fragment;
    private final java.io.InputStream stream;

    RestoreConfirmedListener(FragmentSyncFinal fragment, java.io.InputStream stream) {
        this.fragment = fragment;
        this.stream = stream;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        AppUtils.dismissDialog(fragment.progressDialog);
        // A new DriveBackup is initialised with the fragment's context, database and callback
        // before restore reads the stream.
        com.github.a.a.DriveBackup.init(fragment.context, fragment.database, fragment).restore(stream);
        // Setting restored hides the restore row the next time the sync screen builds its view.
        fragment.preferences.setRestored(true);
        Toast.makeText(fragment.getActivity(),
                fragment.context.getResources().getString(R.string.txtBackupRestored),
                Toast.LENGTH_SHORT).show();
        sweetAlertDialog.dismissWithAnimation();
    }
}
