/*
 * Saves the set-goal dialog's choices into UserPreferences and then dismisses the dialog.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.android.workoutapplication.preferences.UserPreferences;

final class SaveGoalClickListener implements View.OnClickListener {

    private final HomeFragment owner;
    private final Dialog dialog;
    private final Spinner weekStartSpinner;
    private final Spinner trainingDaysSpinner;
    private final String[] options;

    SaveGoalClickListener(HomeFragment homeFragment, String[] options, Spinner trainingDaysSpinner, Spinner weekStartSpinner, Dialog dialog) {
        this.owner = homeFragment;
        this.options = options;
        this.trainingDaysSpinner = trainingDaysSpinner;
        this.weekStartSpinner = weekStartSpinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UserPreferences daysPrefs = owner.prefs;
        // The spinner position indexes the options array, so with options "1" to "7", position 2
        // gives "3" and stores 3.
        int trainingDays = Integer.parseInt(options[trainingDaysSpinner.getSelectedItemPosition()]);
        daysPrefs.editor.putInt(daysPrefs.weeklyTrainingDays, trainingDays).commit();
        UserPreferences startDayPrefs = owner.prefs;
        // The week start is stored one-based: Sunday at position 0 is stored as 1, and
        // SetGoalClickListener subtracts 1 when it restores the selection.
        int startDay = weekStartSpinner.getSelectedItemPosition() + 1;
        startDayPrefs.editor.putInt(startDayPrefs.weekStartDay, startDay).commit();
        dialog.dismiss();
    }
}
