/*
 * Back-press handler for the body-measure settings weight field, built on BackAwareEditText's
 * listener interface. It writes the userEditing flag and weightEdit cursor of the
 * BodyMeasureFragment given at construction.
 */
package com.android.workoutapplication.settings;

final class WeightBackListener implements com.android.workoutapplication.widget.BackAwareEditText.BackPressedListener {
    private final BodyMeasureFragment settings;

    WeightBackListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * Back undoes what the weight click listener set: it ends the user's editing and hides the
     * cursor.
     */
    public final void onBackPressed() {
        settings.userEditing = false;
        settings.weightEdit.setCursorVisible(false);
    }
}
