/*
 * Forwards clicks on the daily switch to FragmentSyncFinal.onDailyClicked through one shared,
 * stateless instance.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class DailyClickListener implements View.OnClickListener {
    static final View.OnClickListener instance = new DailyClickListener();

    private DailyClickListener() {
    }

    @Override
    public final void onClick(View v) {
        FragmentSyncFinal.onDailyClicked();
    }
}
