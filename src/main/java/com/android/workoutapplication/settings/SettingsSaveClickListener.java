/*
 * Saves the body measure settings when its view is clicked. It clears the changed flag, hides the
 * keyboard, writes the static profile to the data store, copies workoutType and weightParam into
 * preferences and shows a toast. When the profile gender differs from the stored one, it also
 * opens a warning dialog whose buttons are handled by ConfirmSaveClickListener and
 * DiscardCancelClickListener.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.GlobalApplication;
import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

final class SettingsSaveClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final Context mContext;

    SettingsSaveClickListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.mContext = context;
    }

    @Override
    public final void onClick(View v) {
        GlobalApplication.setSettingsChanged(false);
        // The cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException.
        AppUtils.hideKeyboard((FragmentActivity) mContext);

        // Example: a stored gender of 0 with a profile gender of 1 opens the warning; equal values
        // skip it.
        if (BodyMeasureFragment.userProfile.gender != settings.preferences.getGender()) {
            final SweetAlertDialog alertDialog = new SweetAlertDialog(mContext,
                    SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText(mContext.getResources().getString(R.string.txtAskGenderChange));
            alertDialog.setContentText(mContext.getResources().getString(R.string.txtAskLostData));
            alertDialog.setCancelText(mContext.getResources().getString(R.string.txtcancel));
            alertDialog.setConfirmText(mContext.getResources().getString(R.string.txtyes));
            alertDialog.showCancelButton(true);
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelClickListener(new DiscardCancelClickListener(settings, mContext));
            alertDialog.setConfirmClickListener(new ConfirmSaveClickListener(settings, mContext));
            alertDialog.show();
        }

        // Runs whether or not the warning was shown, so the profile is saved before the user
        // answers the warning.
        settings.dataStore.saveUserProfile(BodyMeasureFragment.userProfile);
        settings.preferences.setWorkoutType(BodyMeasureFragment.userProfile.workoutType);
        settings.preferences.setWeightParam(BodyMeasureFragment.userProfile.weightParam);
        Toast.makeText(mContext,
                mContext.getResources().getString(R.string.txtSettingSaved),
                Toast.LENGTH_SHORT).show();
    }
}
