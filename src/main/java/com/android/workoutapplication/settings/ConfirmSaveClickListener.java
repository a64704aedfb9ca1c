/*
 * Handles the confirm button of the gender-change warning opened by SettingsSaveClickListener. It
 * saves the shared static profile through the fragment's data store and turns the same dialog into
 * a success notice. The notice closes itself after two seconds, and its dismissal runs
 * GenderChangeDismissListener.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phoenix.workoutapplication.R;

final class ConfirmSaveClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final BodyMeasureFragment settings;
    private final Context context;

    ConfirmSaveClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        settings.dataStore.saveUserProfile(BodyMeasureFragment.userProfile);

        // The open warning is reused rather than replaced, and its cancel button is hidden and
        // both click listeners cleared, so pressing Ok no longer re-runs this save.
        dialog
                .setTitleText(context.getResources().getString(R.string.txtSaved))
                .setContentText(context.getResources().getString(R.string.txtGenderChanged))
                .setConfirmText(settings.getResources().getString(R.string.txtOk))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

        Handler handler = new Handler();
        // The delay is 2000 ms on a Handler tied to the current thread's looper; the dismiss
        // listener set next is in place before the post fires.
        handler.postDelayed(DelayedDismissRunnable.createDismissRunnable(dialog), 2000);
        dialog.setOnDismissListener(new GenderChangeDismissListener(settings, context));
    }
}
