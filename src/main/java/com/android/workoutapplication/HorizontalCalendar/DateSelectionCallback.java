package com.android.workoutapplication.HorizontalCalendar;

import java.util.Date;

/**
 * Subclasses implement onDateSelected to handle a long-pressed date.
 */
public abstract class DateSelectionCallback {

    /**
     * On long selecting date item date callback.
     *
     * @param date The select date.
     */
    public abstract void onDateSelected(Date date);
}
