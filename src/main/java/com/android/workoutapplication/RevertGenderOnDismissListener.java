/*
 * Calls MainActivity.revertProfileGender whenever an attached dialog is dismissed, whatever closed
 * it.
 */
package com.android.workoutapplication;

import android.content.DialogInterface;

final class RevertGenderOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Stateless, so one shared instance serves every dialog; dismissal runs revertProfileGender.
     */
    static final DialogInterface.OnDismissListener INSTANCE = new RevertGenderOnDismissListener();

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private RevertGenderOnDismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainActivity.revertProfileGender();
    }
}
