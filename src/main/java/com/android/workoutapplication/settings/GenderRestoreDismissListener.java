/*
 * Dismiss handler for an unconfirmed gender change. It runs on every dismissal of its dialog,
 * whatever closed it, and leaves preferences unchanged.
 */
package com.android.workoutapplication.settings;

import android.content.DialogInterface;

final class GenderRestoreDismissListener implements DialogInterface.OnDismissListener {
    private final BodyMeasureFragment settings;

    GenderRestoreDismissListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Restores the profile gender from preferences, undoing the unconfirmed dialog selection.
        BodyMeasureFragment.userProfile.gender = settings.preferences.getGender();
        // Save already stored the unconfirmed gender; store the restored one back.
        settings.dataStore.saveUserProfile(BodyMeasureFragment.userProfile);
    }
}
