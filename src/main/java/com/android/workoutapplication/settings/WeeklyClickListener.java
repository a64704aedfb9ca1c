/*
 * Forwards clicks on the weekly switch to FragmentSyncFinal.onWeeklyClicked through one shared,
 * stateless instance.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class WeeklyClickListener implements View.OnClickListener {
    static final View.OnClickListener instance = new WeeklyClickListener();

    private WeeklyClickListener() {
    }

    @Override
    public final void onClick(View v) {
        FragmentSyncFinal.onWeeklyClicked();
    }
}
