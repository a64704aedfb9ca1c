/*
 * Reaches editInch through the activity reference. A tap only turns the cursor back on and leaves
 * focus and text to the field itself.
 */
package com.android.workoutapplication;

import android.view.View;

/**
 * Tapping the inch field shows its cursor again after Done or back hid it.
 */
final class InchClickListener implements View.OnClickListener {

    private final PersonalDetailsActivity activity;

    InchClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editInch.setCursorVisible(true);
    }
}
