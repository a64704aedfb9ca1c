package com.android.workoutapplication.settings;

final class ThirdFieldBackListener implements com.android.workoutapplication.widget.BackAwareEditText.BackPressedListener {
    private final BodyMeasureFragment settings;

    ThirdFieldBackListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    /**
     * Back undoes what the weight click listener set: it resumes text-change handling and hides
     * the cursor.
     */
    public final void onBackPressed() {
        settings.ignoreTextChanges = false;
        settings.weightEdit.setCursorVisible(false);
    }
}
