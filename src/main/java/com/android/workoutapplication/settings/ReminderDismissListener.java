/*
 * A single shared dismiss listener for the reminder time picker that passes every dismissal to
 * ReminderFragment's static hook; the private constructor leaves dismissListener as the only
 * instance.
 */
package com.android.workoutapplication.settings;

import android.content.DialogInterface;

final class ReminderDismissListener implements DialogInterface.OnDismissListener {
    static final DialogInterface.OnDismissListener dismissListener = new ReminderDismissListener();

    private ReminderDismissListener() {

    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ReminderFragment.onReminderDismissed();
    }
}
