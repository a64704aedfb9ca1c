/*
 * Receives the three answers of the RatePrompt dialog. Only onRate acts, recording the review in
 * the static MainActivity.prefs.
 */
package com.android.workoutapplication;

import com.rating.dialog.RatePrompt;

/**
 * The rate prompt's answer: "rate" marks the review as given, so the prompt is not scheduled
 * again. Other answers change nothing; the next prompt time is already stored.
 */
final class RateDialogCallback implements RatePrompt.Callback {
    /**
     * The activity argument is not kept; the callbacks use only MainActivity.prefs.
     */
    RateDialogCallback(MainActivity activity) {
    }

    @Override
    public void onRate() {
        MainActivity.prefs.setReviewGiven();
    }

    @Override
    public void onLater() {
    }

    @Override
    public void onNever() {
    }
}
