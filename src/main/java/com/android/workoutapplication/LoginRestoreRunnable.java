package com.android.workoutapplication;

import android.content.Intent;

import com.android.workoutapplication.model.Stats;
import com.phoenix.workoutapplication.R;

/**
 * Runs after the restore delay and picks the next screen from the shared restore result.
 */
final class LoginRestoreRunnable implements Runnable {
    private final LoginActivity activity;
    private final boolean[] restored;

    LoginRestoreRunnable(LoginActivity activity, boolean[] restored) {
        this.activity = activity;
        this.restored = restored;
    }

    @Override
    public void run() {

        LoginActivity a = this.activity;
        boolean[] r = this.restored;

        Intent intent;
        // On success the gender (with its colours), weight unit and weight are taken from restored stats before the
        // main screen opens. On failure the user goes through gender setup.
        if (r[0]) {
            a.prefs.setBackupOn(true);
            a.prefs.setRestored(true);
            a.prefs.setIntroAdded(true);
            a.prefs.setExerciseAdded(true);
            Stats stats = a.database.getUserProfile();
            a.prefs.setGender(stats.gender);
            a.prefs.setThemeColor(stats.gender == 0 ? "#02BFF3" : "#F51E7D");
            a.prefs.setBgColor(stats.gender == 0 ? "#F2FCFE" : "#fef2f8");
            a.prefs.setWeightParam(stats.subtitle);
            a.prefs.setWeight((float) stats.weight);
            intent = new Intent(a, MainActivity.class);
        }else {
            a.prefs.setBackupOn(false);
            a.skipRestore = true;
            a.prefs.setRestored(false);
            intent = new Intent(a, GenderActivity.class);
        }

        a.startActivity(intent);
        a.finish();
        a.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
