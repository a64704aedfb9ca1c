/*
 * RecyclerView that installs its own smooth-scrolling layout manager and keeps a back link to the
 * CalendarManager that drives it.
 */
package com.android.workoutapplication.HorizontalCalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The day strip view. Its CalendarManager (set by CalendarManager.CalendarBuilder.build) holds the
 * dates and the selection.
 */
public class HorizontalCalendarView extends RecyclerView {

    CalendarManager horizontalCalendar;

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setSmoothScrollSpeed casts getLayoutManager() back to this type, so installing another
        // layout manager makes that cast throw ClassCastException.
        setLayoutManager(new SmoothScrollLayoutManager(context));
        setHasFixedSize(true);
    }

    public CalendarManager getHorizontalCalendar() {
        return horizontalCalendar;
    }

    /**
     * Sets the speed of the following smooth scrolls, in dp per millisecond.
     */
    public void setSmoothScrollSpeed(float speed) {
        ((SmoothScrollLayoutManager) getLayoutManager()).scrollSpeed = speed;
    }
}
