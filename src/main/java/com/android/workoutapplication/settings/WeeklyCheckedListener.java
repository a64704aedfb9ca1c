package com.android.workoutapplication.settings;

import android.widget.CompoundButton;

/**
 * Makes weekly the only stored backup frequency. The checked state passed in is ignored, so the
 * outcome depends only on the stored preferences.
 */
final class WeeklyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final FragmentSyncFinal owner;

    WeeklyCheckedListener(FragmentSyncFinal fragmentSyncFinal) {
        this.owner = fragmentSyncFinal;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        FragmentSyncFinal _this = owner;

        if (_this.preferences.isWeekly()) {
            _this.resetBackupSettings();

            // Weekly is set again only when no other frequency is also stored.
            if (!_this.preferences.isNever() && !_this.preferences.isMonthly() && !_this.preferences.isDaily()) {
                _this.uncheckAllSwitches();
                _this.switchWeekly.setChecked(true);
                _this.preferences.setWeekly(true);
            }
        } else if (_this.preferences.isNever() || _this.preferences.isMonthly() || _this.preferences.isDaily()) {
            _this.resetBackupSettings();
            _this.uncheckAllSwitches();
            _this.switchWeekly.setChecked(true);
            _this.preferences.setWeekly(true);
        }
    }
}
