/*
 * Reaches editWeight through the activity reference, so that field must be set before any back
 * press arrives. Only the cursor changes; text and focus are left alone.
 */
package com.android.workoutapplication;

import com.android.workoutapplication.widget.BackAwareEditText;

/**
 * Hides the weight field's cursor when the back-aware field reports a back press.
 */
final class WeightBackPressedListener implements BackAwareEditText.BackPressedListener {

    private final PersonalDetailsActivity activity;

    WeightBackPressedListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.editWeight.setCursorVisible(false);
    }
}
