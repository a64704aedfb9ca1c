/*
 * Passes hasFocus straight to editFeet.setCursorVisible, whichever view reports the change, so the
 * cursor follows focus without keeping any state of its own.
 */
package com.android.workoutapplication;

import android.view.View;

/**
 * Ties the feet field's cursor to its focus: shown on gain, hidden on loss.
 */
final class FeetFocusChangeListener implements View.OnFocusChangeListener {

    private final PersonalDetailsActivity activity;

    FeetFocusChangeListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.editFeet.setCursorVisible(hasFocus);
    }
}
