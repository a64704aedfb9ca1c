/*
 * Click handler for the fourth day cell in one row of the week grid.
 */
package com.android.workoutapplication.adapters;

import android.view.View;

final class DayFourClickListener implements View.OnClickListener {

    private final int position;
    private final WeekAdapter adapter;

    DayFourClickListener(WeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens goal history for day 4 of the week given by this row's position.
        adapter.openGoalHistory(4, position);
    }
}
