/*
 * Passes hasFocus straight to editInch.setCursorVisible, whichever view reports the change, so the
 * cursor follows focus without keeping any state of its own.
 */
package com.android.workoutapplication;

import android.view.View;

/**
 * Ties the inch field's cursor to its focus: shown on gain, hidden on loss.
 */
final class InchFocusChangeListener implements View.OnFocusChangeListener {

    private final PersonalDetailsActivity activity;

    InchFocusChangeListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        activity.editInch.setCursorVisible(hasFocus);
    }
}
