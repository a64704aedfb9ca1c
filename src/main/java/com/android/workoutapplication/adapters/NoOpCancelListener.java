/*
 * Single shared cancel listener that does nothing; the private constructor keeps NO_OP_CANCEL its
 * only instance.
 */
package com.android.workoutapplication.adapters;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    static final DialogInterface.OnCancelListener NO_OP_CANCEL = new NoOpCancelListener();

    private NoOpCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
