/*
 * Keeps daily as the single backup frequency when the daily switch changes. The decision comes
 * from the stored flags, not from the isChecked argument.
 */
package com.android.workoutapplication.settings;

import android.widget.CompoundButton;

final class DailyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final FragmentSyncFinal fragment;

    DailyCheckedListener(FragmentSyncFinal fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // When daily is already stored, all flags are cleared first. If no other flag then reads
        // true, the switches are reset and daily is checked and saved again, so the active choice
        // cannot be switched off. Because the flags are cleared before uncheckAllSwitches, the
        // listeners that run on those changes find nothing set.
        if (fragment.preferences.isDaily()) {
            fragment.resetBackupSettings();
            if (!fragment.preferences.isNever() && !fragment.preferences.isMonthly() && !fragment.preferences.isWeekly()) {
                fragment.uncheckAllSwitches();
                fragment.switchDaily.setChecked(true);
                fragment.preferences.setDaily(true);
            }
        } else if (fragment.preferences.isNever() || fragment.preferences.isMonthly() || fragment.preferences.isWeekly()) {
            fragment.resetBackupSettings();
            fragment.uncheckAllSwitches();
            fragment.switchDaily.setChecked(true);
            fragment.preferences.setDaily(true);
        }

    }
}
