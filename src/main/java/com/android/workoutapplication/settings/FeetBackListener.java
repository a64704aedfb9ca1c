/*
 * Back-key handler for BodyMeasureFragment's feet field. It writes the fragment's feetEdit cursor
 * and the shared userEditing flag directly, the same state the feet click and Done handlers
 * change.
 */
package com.android.workoutapplication.settings;

final class FeetBackListener implements com.android.workoutapplication.widget.BackAwareEditText.BackPressedListener {
    private final BodyMeasureFragment settings;

    FeetBackListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * Back undoes what the feet click listener set: it hides the cursor and ends the user's
     * editing.
     */
    public final void onBackPressed() {
        settings.feetEdit.setCursorVisible(false);
        settings.userEditing = false;
    }

}
