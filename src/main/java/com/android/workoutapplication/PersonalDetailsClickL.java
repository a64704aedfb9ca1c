package com.android.workoutapplication;

import android.view.View;

/**
 * Tapping the inch field shows its cursor again after Done or back hid it.
 */
final class PersonalDetailsClickL implements View.OnClickListener {

    private final PersonalDetailsActivity activity;

    PersonalDetailsClickL(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editInch.setCursorVisible(true);
    }
}
