package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.android.workoutapplication.preferences.UserPreferences;

final class WorkoutTimeSaveClickListener implements View.OnClickListener {
    private final BodyMeasureFragment settings;
    private final EditText input;
    private final Dialog dialog;
    private final String key;

    WorkoutTimeSaveClickListener(BodyMeasureFragment settings, EditText input, Dialog dialog, String key) {
        this.settings = settings;
        this.input = input;
        this.dialog = dialog;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // Empty input is stored as 0 seconds instead of reaching parseInt.
        if(input.getText().toString().isEmpty() || input.getText().toString().equals(""))
            input.setText("0");
        UserPreferences preferences = settings.preferences;
        // Text that is not a plain integer after trimming is not saved, and the dialog stays open.
        int seconds;
        try {
            seconds = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        preferences.editor.putInt(key, seconds).commit();
        // The label of the time just saved (rest or countdown) shows it, for example "30 SEC".
        (key.equals(preferences.restTimeSec) ? settings.restTimeText : settings.countdownText).setText(seconds + " SEC");
        dialog.dismiss();
    }
}
