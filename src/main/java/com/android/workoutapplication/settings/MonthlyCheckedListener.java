/*
 * Keeps monthly as the single backup frequency behind FragmentSyncFinal's monthly switch, working
 * on the owner's stored preferences and switch fields. When neither monthly nor any other
 * frequency is stored, the change is ignored entirely.
 */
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
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (owner.preferences.isMonthly()) {
            // This runs before the other frequency flags are read, so whatever resetBackupSettings
            // clears decides whether monthly is set again.
            owner.resetBackupSettings();
            // Monthly is set again only when no other frequency is also stored.
            if (!owner.preferences.isNever() && !owner.preferences.isWeekly() && !owner.preferences.isDaily()) {
                owner.uncheckAllSwitches();
                owner.switchMonthly.setChecked(true);
                owner.preferences.setMonthly(true);
            }
        } else if (owner.preferences.isNever() || owner.preferences.isWeekly() || owner.preferences.isDaily()) {
            // Reached only when monthly is not stored but another frequency is; the other switches
            // are turned off and monthly becomes the only stored frequency.
            owner.resetBackupSettings();
            owner.uncheckAllSwitches();
            owner.switchMonthly.setChecked(true);
            owner.preferences.setMonthly(true);
        }
    }
}
