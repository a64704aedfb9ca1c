/*
 * Forwards clicks on the monthly switch to FragmentSyncFinal.onMonthlyClicked through one shared,
 * stateless instance.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class MonthlyClickListener implements View.OnClickListener {
    static final View.OnClickListener instance = new MonthlyClickListener();

    private MonthlyClickListener() {
    }

    @Override
    public final void onClick(View v) {
        FragmentSyncFinal.onMonthlyClicked();
    }
}
