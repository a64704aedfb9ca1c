/*
 * Click handler for the first day cell in one row of the week grid.
 */
package com.android.workoutapplication.adapters;

import android.view.View;

final class DayOneClickListener implements View.OnClickListener {

    private final int position;
    private final WeekAdapter adapter;

    DayOneClickListener(WeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens goal history for day 1 of the week given by this row's position.
        adapter.openGoalHistory(1, position);
    }
}
