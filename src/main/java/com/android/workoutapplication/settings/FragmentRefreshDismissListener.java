/*
 * Closes a dialog shown over the report screen and then rebuilds that screen. On dismiss it clears
 * the host's dialogShowing flag, hides the keyboard, dismisses the held dialog, and detaches then
 * reattaches the host fragment in one transaction so that its view is created again.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.android.workoutapplication.widget.AppUtils;

/** Listener class to refresh the fragment when the dialog is dismissed */
final class FragmentRefreshDismissListener implements  DialogInterface.OnDismissListener {

    private final ReportFragment host;
    /**
     * Must be a FragmentActivity, because onDismiss casts it to hide the keyboard and to reach the
     * support fragment manager.
     */
    private final Context context;
    private final Dialog dialog;

    FragmentRefreshDismissListener(ReportFragment host, Context context, Dialog dialog) {
        this.host = host;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        host.dialogShowing = false;
        AppUtils.hideKeyboard((FragmentActivity) context);
        dialog.dismiss();
        // Detaching and reattaching in the same transaction destroys and rebuilds the fragment's
        // view while keeping the same fragment instance.
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.detach(host);
        ft.attach(host);
        ft.commit();
    }
}
