package com.android.workoutapplication.settings;

import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

final class RestoreConfirmedListener implements SweetAlertDialog.OnSweetClickListener {
    private final FragmentSyncFinal fragment;

    RestoreConfirmedListener(FragmentSyncFinal fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        AppUtils.dismissDialog(fragment.progressDialog);
        fragment.preferences.setRestored(true);
        Toast.makeText(fragment.getActivity(),
                fragment.context.getResources().getString(R.string.txtBackupRestored),
                Toast.LENGTH_SHORT).show();
        sweetAlertDialog.dismissWithAnimation();
    }
}
