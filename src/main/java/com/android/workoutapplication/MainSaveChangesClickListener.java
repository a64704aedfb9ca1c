/*
 * Handles the confirm button of the save-changes dialog by comparing the edited profile's gender
 * with the one stored in preferences. If they match, the dialog just closes. If they differ, it is
 * swapped for a warning wired to three listeners: discard on cancel, save on confirm, and a revert
 * on every dismissal. Either way, the edited profile then goes to the workout manager's
 * saveUserProfile.
 */
package com.android.workoutapplication;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.settings.BodyMeasureFragment;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

/**
 * Confirms profile edits. A changed gender opens a second warning whose confirm and cancel paths
 * save or discard the change.
 */
final class MainSaveChangesClickListener implements SweetAlertDialog.OnSweetClickListener {

    private final MainActivity activity;
    private final SweetAlertDialog originalDialog;

    MainSaveChangesClickListener(MainActivity activity, SweetAlertDialog originalDialog) {
        this.activity = activity;
        this.originalDialog = originalDialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {

        // Logs the edited and stored genders side by side, just before they are compared.
        DebugLog.log("dakjadkjaskdasda", " ---- " + BodyMeasureFragment.userProfile.gender + " ----- "+MainActivity.prefs.getGender());
        // Only a gender change needs the second prompt; other edits just close the dialog.
        if (BodyMeasureFragment.userProfile.gender != MainActivity.prefs.getGender()) {
            // The first dialog closes before the warning opens, so the two never stack.
            originalDialog.dismissWithAnimation();
            SweetAlertDialog saveDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            saveDialog.setTitleText(activity.getResources().getString(R.string.txtAskGenderChange));
            saveDialog.setContentText(activity.getResources().getString(R.string.txtAskLostData));
            saveDialog.setCancelText(activity.getResources().getString(R.string.txtcancel));
            saveDialog.setConfirmText(activity.getResources().getString(R.string.txtyes));
            saveDialog.showCancelButton(true);
            // Back or an outside tap closes the warning without either click listener; its
            // dismissal writes the stored gender back, as discard does.
            saveDialog.setCancelable(true);
            saveDialog.setCanceledOnTouchOutside(true);
            saveDialog.setCancelClickListener(new MainDiscardChangeClickListener(activity));
            saveDialog.setConfirmClickListener(new MainGenderSavedClickListener(activity));
            // One shared listener covers every dismissal, so it also runs after the cancel or
            // confirm path whenever that path closes the warning.
            saveDialog.setOnDismissListener(RevertGenderOnDismissListener.INSTANCE);
            saveDialog.show();

        } else {
            originalDialog.dismissWithAnimation();
        }

        // Runs on every confirm, including the gender-change path, before the user has answered
        // the warning.
        MainActivity.workoutManager.saveUserProfile(BodyMeasureFragment.userProfile);
    }
}
