/*
 * Handles the mute switch. Each toggle first flags the app-wide settings as changed, then stores
 * the new checked state as the sound-mute preference through the fragment's preferences object.
 */
package com.android.workoutapplication.settings;

import android.widget.CompoundButton;

import com.android.workoutapplication.GlobalApplication;

final class MuteCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final BodyMeasureFragment settings;

    MuteCheckListener(BodyMeasureFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        GlobalApplication.setSettingsChanged(true);
        settings.preferences.setSoundMute(isChecked);
    }
}
