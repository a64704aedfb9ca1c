/*
 * Reports a long press on a calendar day to the configured date callback, but only when the cell
 * still has an adapter position and its date lies within the configured minimum and maximum dates,
 * inclusive.
 */
package com.android.workoutapplication.HorizontalCalendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Date;

final class DayLongClickListener implements View.OnLongClickListener {
    private final HorizontalCalendarAdapter owner;
    private final HorizontalCalendarAdapter.DayViewHolder holder;

    DayLongClickListener(HorizontalCalendarAdapter owner, HorizontalCalendarAdapter.DayViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return false;
        Date date = owner.dates.get(holder.getAdapterPosition());
        if (owner.calendarConfig.dateCallback != null && !date.before(owner.calendarConfig.minDate) && !date.after(owner.calendarConfig.maxDate)) {
            owner.calendarConfig.dateCallback.onDateSelected(date);
        }
        // Returns false in every case, so the long press is never reported as consumed.
        return false;
    }
}
