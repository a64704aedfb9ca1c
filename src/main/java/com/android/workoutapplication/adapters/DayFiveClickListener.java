/*
 * Click handler for the fifth day cell in one row of the week grid.
 */
package com.android.workoutapplication.adapters;

import android.view.View;

final class DayFiveClickListener implements View.OnClickListener {

    private final int position;
    private final WeekAdapter adapter;

    DayFiveClickListener(WeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens goal history for day 5 of the week given by this row's position.
        adapter.openGoalHistory(5, position);
    }
}
