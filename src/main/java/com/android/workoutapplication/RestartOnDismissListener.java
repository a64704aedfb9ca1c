package com.android.workoutapplication;

import android.content.DialogInterface;

final class RestartOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Stateless, so one shared instance serves every dialog; dismissal runs saveGenderPreference.
     */
    static final DialogInterface.OnDismissListener INSTANCE = new RestartOnDismissListener();

    private RestartOnDismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainActivity.saveGenderPreference();
    }
}
