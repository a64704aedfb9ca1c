/*
 * Click handler for the second day cell in one row of the week grid.
 */
package com.android.workoutapplication.adapters;

import android.view.View;

final class DayTwoClickListener implements View.OnClickListener {

    private final int position;
    private final WeekAdapter adapter;

    DayTwoClickListener(WeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens goal history for day 2 of the week given by this row's position.
        adapter.openGoalHistory(2, position);
    }
}
