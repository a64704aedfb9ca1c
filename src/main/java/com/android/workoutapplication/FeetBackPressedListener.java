/*
 * Reaches editFeet through the activity reference, so that field must be set before any back press
 * arrives. Only the cursor changes; text and focus are left alone.
 */
package com.android.workoutapplication;

import com.android.workoutapplication.widget.BackAwareEditText;

/**
 * Hides the feet field's cursor when the back-aware field reports a back press.
 */
final class FeetBackPressedListener implements BackAwareEditText.BackPressedListener {

    private final PersonalDetailsActivity activity;

    FeetBackPressedListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.editFeet.setCursorVisible(false);
    }
}
