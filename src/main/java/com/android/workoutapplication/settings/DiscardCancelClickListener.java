/*
 * Handles the cancel button of the gender-change warning. It turns the same dialog into an
 * error-style cancelled notice, closes it after two seconds and, on dismissal, runs
 * GenderRestoreDismissListener with the fragment.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phoenix.workoutapplication.R;

final class DiscardCancelClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final BodyMeasureFragment settings;
    private final Context context;

    DiscardCancelClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        // The cancel button is hidden and both listeners are cleared, so the notice offers only
        // Ok, which no longer reaches either warning handler.
        dialog
                .setTitleText(context.getResources().getString(R.string.txtcancelled))
                .setContentText(context.getResources().getString(R.string.txtchangeDiscarded))
                .setConfirmText(context.getResources().getString(R.string.txtOk))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);

        Handler handler = new Handler();
        handler.postDelayed(DelayedDismissTask.createDismissTask(dialog), 2000);

        // Set after the post; dismissal by the timer or by Ok reaches this listener either way.
        dialog.setOnDismissListener(new GenderRestoreDismissListener(settings));
    }
}
