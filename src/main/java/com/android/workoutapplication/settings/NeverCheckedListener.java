/*
 * Keeps never as the single backup frequency when the never switch changes. The decision comes
 * from the stored flags, not from the isChecked argument.
 */
package com.android.workoutapplication.settings;

import android.widget.CompoundButton;

import com.android.workoutapplication.widget.DebugLog;

final class NeverCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final FragmentSyncFinal fragment;

    NeverCheckedListener(FragmentSyncFinal fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DebugLog.log("getIs_never", "getIs_never --> " + fragment.preferences.isNever());
        // When never is already stored, all flags are cleared first. If no other flag then reads
        // true, the switches are reset and never is checked and saved again, so the active choice
        // cannot be switched off. Clearing the flags before uncheckAllSwitches means the listeners
        // fired by those changes find nothing set.
        if (fragment.preferences.isNever()) {
            fragment.resetBackupSettings();
            if (!fragment.preferences.isDaily() && !fragment.preferences.isMonthly() && !fragment.preferences.isWeekly()) {
                fragment.uncheckAllSwitches();
                fragment.switchNever.setChecked(true);
                fragment.preferences.setNever(true);
            }
        } else if (fragment.preferences.isDaily() || fragment.preferences.isMonthly() || fragment.preferences.isWeekly()) {
            fragment.resetBackupSettings();
            fragment.uncheckAllSwitches();
            fragment.switchNever.setChecked(true);
            fragment.preferences.setNever(true);
        }
    }

}
