/*
 * Handles the weekly backup switch by working on the owning FragmentSyncFinal's preferences and
 * switches, and always resets the backup settings before any switch is re-checked.
 */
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
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The other frequency flags are read after resetBackupSettings has run, so whatever it
        // changes decides whether weekly is set again.
        if (owner.preferences.isWeekly()) {
            owner.resetBackupSettings();

            // Weekly is set again only when no other frequency is also stored.
            if (!owner.preferences.isNever() && !owner.preferences.isMonthly() && !owner.preferences.isDaily()) {
                owner.uncheckAllSwitches();
                owner.switchWeekly.setChecked(true);
                owner.preferences.setWeekly(true);
            }
        } else if (owner.preferences.isNever() || owner.preferences.isMonthly() || owner.preferences.isDaily()) {
            owner.resetBackupSettings();
            owner.uncheckAllSwitches();
            owner.switchWeekly.setChecked(true);
            owner.preferences.setWeekly(true);
        }
    }
}
