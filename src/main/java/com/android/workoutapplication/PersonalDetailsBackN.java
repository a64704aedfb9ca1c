package com.android.workoutapplication;

import com.android.workoutapplication.widget.BackAwareEditText;

/**
 * Hides the name field's cursor when the back-aware field reports a back press.
 */
final class PersonalDetailsBackN implements BackAwareEditText.BackPressedListener {

    private final PersonalDetailsActivity activity;

    PersonalDetailsBackN(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.editName.setCursorVisible(false);
    }
}
