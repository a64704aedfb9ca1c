/*
 * Back-key handler for BodyMeasureFragment's inch field. It writes the fragment's inchEdit cursor
 * and the shared userEditing flag directly, the same state the inch click and Done handlers
 * change.
 */
package com.android.workoutapplication.settings;

final class InchBackListener implements com.android.workoutapplication.widget.BackAwareEditText.BackPressedListener {
    private final BodyMeasureFragment settings;

    InchBackListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * Back undoes what the inch click listener set: it hides the cursor and ends the user's
     * editing.
     */
    public final void onBackPressed() {
        settings.inchEdit.setCursorVisible(false);
        settings.userEditing = false;
    }
}
