/*
 * Applies a confirmed gender change when its dialog closes. It reads the gender from the static
 * BodyMeasureFragment.userProfile and stores it, with a matching theme and background color, in
 * the fragment's preferences. It then resets goal and challenge progress, restarts MainActivity
 * and finally clears the fragment's dataStore. The dialog must have written the new gender into
 * userProfile before it is dismissed.
 */
package com.android.workoutapplication.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.workoutapplication.MainActivity;
import com.phoenix.workoutapplication.R;

final class GenderChangeDismissListener implements DialogInterface.OnDismissListener {
    private final BodyMeasureFragment settings;
    private final Context context;

    GenderChangeDismissListener(BodyMeasureFragment settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Gender 0 gets one theme and background color pair; any other value is stored as 1 with
        // the other pair. Both colors must stay parseable by Color.parseColor.
        if (BodyMeasureFragment.userProfile.gender == 0) {
            // Example: a profile gender of 2 fails the check and is stored as 1 with the second
            // color pair.
            settings.preferences.setGender(0);
            settings.preferences.setThemeColor("#02BFF3");
            settings.preferences.setBgColor("#F2FCFE");
        } else {
            settings.preferences.setGender(1);
            settings.preferences.setThemeColor("#F51E7D");
            settings.preferences.setBgColor("#fef2f8");
        }

        // A confirmed gender change resets goal completion, set dates and the added-exercise flag.
        settings.preferences.setGoalCompleted(false);
        // The three set dates are reset together with the completed flag, so no goal or challenge
        // keeps its earlier date.
        settings.preferences.setGoalSetDate("");
        settings.preferences.setFullBodySetDate("");
        settings.preferences.setLowerBodySetDate("");
        settings.preferences.setExerciseAdded(false);

        // CLEAR_TOP with NEW_TASK reopens MainActivity and clears the activities above it.
        Intent intent = new Intent(context, MainActivity.class);
        // The slide animation set just after startActivity applies to this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The context must be an Activity, because the transition override that follows casts it.
        settings.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        // Stored data is cleared last, after the restart has been requested.
        settings.dataStore.clearAll();
    }
}
