/*
 * Dismiss handler for BodyMeasureFragment dialogs that asks AppUtils to hide the soft keyboard.
 * getActivity is read at dismiss time, so it uses whatever activity the fragment is attached to
 * then.
 */
package com.android.workoutapplication.settings;

import android.content.DialogInterface;

import com.android.workoutapplication.widget.AppUtils;

final class HideKeyboardDismissListener implements android.content.DialogInterface.OnDismissListener {
    private final BodyMeasureFragment settings;

    HideKeyboardDismissListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        AppUtils.hideKeyboard(settings.getActivity());
    }
}
