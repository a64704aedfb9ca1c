package com.android.workoutapplication;

import com.android.workoutapplication.widget.BackAwareEditText;

/**
 * Hides the feet field's cursor when the back-aware field reports a back press.
 */
final class PersonalDetailsBackK implements BackAwareEditText.BackPressedListener {

    private final PersonalDetailsActivity activity;

    PersonalDetailsBackK(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.editFeet.setCursorVisible(false);
    }
}
