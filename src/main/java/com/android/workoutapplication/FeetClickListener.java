/*
 * Reaches editFeet through the activity reference. A tap only turns the cursor back on and leaves
 * focus and text to the field itself.
 */
package com.android.workoutapplication;

import android.view.View;

/**
 * Tapping the feet field shows its cursor again after Done or back hid it.
 */
final class FeetClickListener implements View.OnClickListener {

    private final PersonalDetailsActivity activity;

    FeetClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editFeet.setCursorVisible(true);
    }
}
