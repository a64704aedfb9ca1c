/*
 * Toggles timer sound, with soundButton selected meaning sound on: a click on a selected button
 * deselects it, saves mute and stops any speech, otherwise it reselects and saves unmute.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class ToggleMuteClickListener implements View.OnClickListener {

    private final ExerciseTimerFragment owner;

    ToggleMuteClickListener(ExerciseTimerFragment fragmentTimer) {
        this.owner = fragmentTimer;
    }

    @Override
    public final void onClick(View view) {

        if (owner.soundButton.isSelected()) {
            owner.soundButton.setSelected(false);
            owner.settings.setSoundMute(true);
            if (owner.tts != null) owner.tts.stop();
        } else {
            owner.soundButton.setSelected(true);
            owner.settings.setSoundMute(false);
        }
    }
}
