/*
 * Single shared dismiss listener that does nothing; the private constructor keeps NO_OP_DISMISS
 * its only instance.
 */
package com.android.workoutapplication.adapters;

import android.content.DialogInterface;

final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    static final DialogInterface.OnDismissListener NO_OP_DISMISS = new NoOpDismissListener();

    private NoOpDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
