/*
 * Click handler for the third day cell in one row of the week grid.
 */
package com.android.workoutapplication.adapters;

import android.view.View;

final class DayThreeClickListener implements View.OnClickListener {

    private final int position;
    private final WeekAdapter adapter;

    DayThreeClickListener(WeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens goal history for day 3 of the week that this row's position gives.
        adapter.openGoalHistory(3, position);
    }
}
