/*
 * Mutable week and day pair, filled by the challenge screen for WeekAdapter.
 */
package com.android.workoutapplication.model;

public final class DayPosition {

    public int week;
    public int day;
}
