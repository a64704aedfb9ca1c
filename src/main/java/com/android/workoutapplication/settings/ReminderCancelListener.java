/*
 * A single shared cancel listener for the reminder time picker that forwards each cancel to
 * ReminderFragment's static hook; the private constructor keeps cancelListener the only instance.
 */
package com.android.workoutapplication.settings;

import android.content.DialogInterface;

final class ReminderCancelListener implements DialogInterface.OnCancelListener {

    static final DialogInterface.OnCancelListener cancelListener = new ReminderCancelListener();

    private ReminderCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ReminderFragment.onReminderCancelled();
    }
}
