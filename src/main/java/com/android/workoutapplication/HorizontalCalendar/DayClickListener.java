/*
 * Forwards a tap on one calendar day cell to the adapter that owns it, passing the holder so the
 * adapter can look up the cell's position at the moment of the tap.
 */
package com.android.workoutapplication.HorizontalCalendar;

import android.view.View;

final class DayClickListener implements View.OnClickListener {
    private final HorizontalCalendarAdapter owner;
    private final HorizontalCalendarAdapter.DayViewHolder holder;

    DayClickListener(HorizontalCalendarAdapter owner, HorizontalCalendarAdapter.DayViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        owner.onDayClick(holder);
    }
}
