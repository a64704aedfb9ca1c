/*
 * Chooses where login goes after a restore attempt, using the flag in restored[0] and storing the
 * matching backup, restore and profile settings in prefs.
 */
package com.android.workoutapplication;

import android.content.Intent;

import com.android.workoutapplication.model.Stats;
import com.phoenix.workoutapplication.R;

final class LoginRestoreRunnable implements Runnable {
    private final LoginActivity activity;
    private final boolean[] restored;

    LoginRestoreRunnable(LoginActivity activity, boolean[] restored) {
        this.activity = activity;
        this.restored = restored;
    }

    @Override
    public void run() {

        Intent intent;
        // On success the gender (with its colours), weight unit and weight are taken from restored stats before the
        // main screen opens. On failure the user goes through gender setup.
        if (restored[0]) {
            activity.prefs.setBackupOn(true);
            activity.prefs.setRestored(true);
            activity.prefs.setIntroAdded(true);
            activity.prefs.setExerciseAdded(true);
            // The profile is read from the database after the restore; gender 0 selects the first
            // colour pair and any other value the second.
            Stats stats = activity.database.getUserProfile();
            activity.prefs.setGender(stats.gender);
            activity.prefs.setThemeColor(stats.gender == 0 ? "#02BFF3" : "#F51E7D");
            activity.prefs.setBgColor(stats.gender == 0 ? "#F2FCFE" : "#fef2f8");
            activity.prefs.setWeightParam(stats.weightParam);
            // stats.weight is narrowed to float here, so digits beyond float precision are
            // dropped.
            activity.prefs.setWeight((float) stats.weight);
            intent = new Intent(activity, MainActivity.class);
        }else {
            activity.prefs.setBackupOn(false);
            // skipRestore is set only on the failure path, just before this activity finishes.
            activity.skipRestore = true;
            activity.prefs.setRestored(false);
            intent = new Intent(activity, GenderActivity.class);
        }

        // Both paths start their intent, finish login so back cannot return to it, then apply the
        // slide transition.
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
