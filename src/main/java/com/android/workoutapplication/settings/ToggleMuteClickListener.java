package com.android.workoutapplication.settings;

import android.view.View;

final class ToggleMuteClickListener implements View.OnClickListener {

    private final ExerciseTimerFragment owner;

    ToggleMuteClickListener(ExerciseTimerFragment fragmentTimer) {
        this.owner = fragmentTimer;
    }

    @Override
    public final void onClick(View view) {

        ExerciseTimerFragment _this = owner;

        // Selected means sound on. Muting also stops speech already in progress. Unmuting replays
        // nothing.
        if (_this.soundButton.isSelected()) {
            _this.soundButton.setSelected(false);
            _this.settings.setSoundMute(true);
            if (_this.tts != null) _this.tts.stop();
        } else {
            _this.soundButton.setSelected(true);
            _this.settings.setSoundMute(false);
        }
    }
}
