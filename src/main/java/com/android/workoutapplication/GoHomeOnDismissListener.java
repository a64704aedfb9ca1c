/*
 * Whenever the attached dialog closes, calls navigateTo(1) on MainActivity, so every close path
 * ends in the same place.
 */
package com.android.workoutapplication;

import android.content.DialogInterface;

/**
 * Any dismissal, timed or by the user, calls navigateTo(1) on the activity.
 */
final class GoHomeOnDismissListener implements DialogInterface.OnDismissListener {

    private final MainActivity activity;

    GoHomeOnDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.navigateTo(1);
    }
}
