/*
 * Applies a saved gender change once its dialog closes: prefs take the gender and theme colours
 * from BodyMeasureFragment.userProfile, goal and plan state is reset, MainActivity restarts and
 * workout data is cleared.
 */
package com.android.workoutapplication;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.workoutapplication.settings.BodyMeasureFragment;
import com.phoenix.workoutapplication.R;

final class MainGenderChangeDismissListener implements DialogInterface.OnDismissListener {

    private final MainActivity activity;

    MainGenderChangeDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Gender 0 selects the first colour pair; every other value is stored as gender 1 with the
        // second pair.
        if (BodyMeasureFragment.userProfile.gender == 0) {
            MainActivity.prefs.setGender(0);
            MainActivity.prefs.setThemeColor("#02BFF3");
            MainActivity.prefs.setBgColor("#F2FCFE");
        } else {
            MainActivity.prefs.setGender(1);
            MainActivity.prefs.setThemeColor("#F51E7D");
            MainActivity.prefs.setBgColor("#fef2f8");
        }

        // Goal completion, the goal, full-body and lower-body set dates and the exercise-added
        // flag are all reset along with the gender.
        MainActivity.prefs.setGoalCompleted(false);
        MainActivity.prefs.setGoalSetDate("");
        MainActivity.prefs.setFullBodySetDate("");
        MainActivity.prefs.setLowerBodySetDate("");

        MainActivity.prefs.setExerciseAdded(false);
        Intent i = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TOP starts MainActivity and clears any activities above an existing
        // instance in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // clearAll runs after the restart and finish are requested.
        MainActivity.workoutManager.clearAll();
    }
}
