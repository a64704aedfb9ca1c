/*
 * Handles the switch stored under the screenOn preference key. Each toggle marks the settings as
 * changed app-wide, then writes the checked state and commits it synchronously, so the value is
 * stored before the method returns.
 */
package com.android.workoutapplication.settings;

import android.widget.CompoundButton;

import com.android.workoutapplication.GlobalApplication;
import com.android.workoutapplication.preferences.UserPreferences;

final class ScreenOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final BodyMeasureFragment settings;

    ScreenOnCheckListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        GlobalApplication.setSettingsChanged(true);
        UserPreferences preferences = settings.preferences;
        preferences.editor.putBoolean(preferences.screenOn, isChecked).commit();
    }
}
