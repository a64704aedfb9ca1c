package com.android.workoutapplication;

import com.android.workoutapplication.widget.BackAwareEditText;

/**
 * Hides the weight field's cursor when the back-aware field reports a back press.
 */
final class PersonalDetailsBackM implements BackAwareEditText.BackPressedListener {

    private final PersonalDetailsActivity activity;

    PersonalDetailsBackM(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.editWeight.setCursorVisible(false);
    }
}
