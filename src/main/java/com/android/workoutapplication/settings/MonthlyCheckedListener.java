package com.android.workoutapplication.settings;

import android.widget.CompoundButton;

/**
 * Makes monthly the only stored backup frequency. The checked state passed in is ignored, so the
 * outcome depends only on the stored preferences.
 */
final class MonthlyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final FragmentSyncFinal owner;

    MonthlyCheckedListener(FragmentSyncFinal fragmentSyncFinal) {
        this.owner = fragmentSyncFinal;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        FragmentSyncFinal _this = owner;

        if (_this.preferences.isMonthly()) {
            _this.resetBackupSettings();
            // Monthly is set again only when no other frequency is also stored.
            if (!_this.preferences.isNever() && !_this.preferences.isWeekly() && !_this.preferences.isDaily()) {
                _this.uncheckAllSwitches();
                _this.switchMonthly.setChecked(true);
                _this.preferences.setMonthly(true);
            }
        } else if (_this.preferences.isNever() || _this.preferences.isWeekly() || _this.preferences.isDaily()) {
            _this.resetBackupSettings();
            _this.uncheckAllSwitches();
            _this.switchMonthly.setChecked(true);
            _this.preferences.setMonthly(true);
        }
    }
}
