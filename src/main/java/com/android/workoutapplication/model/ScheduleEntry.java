/*
 * Plain data holder with public mutable fields and no validation, so any caller may read or change
 * an entry at any time.
 */
package com.android.workoutapplication.model;

/**
 * One schedule row: for a plan of trainingDays days a week, day dayNumber takes exerciseCount
 * exercises of each type in workoutTypes (comma-separated exercise type numbers).
 */
public final class ScheduleEntry {

    public String workoutTypes;
    public int trainingDays;
    public int dayNumber;
    public int exerciseCount;

    /**
     * Leaves workoutTypes null and all counts at 0 until the fields are set.
     */
    public ScheduleEntry() {
    }

    public ScheduleEntry(String workoutTypes, int trainingDays, int dayNumber, int exerciseCount) {
        this.workoutTypes = workoutTypes;
        this.trainingDays = trainingDays;
        this.dayNumber = dayNumber;
        this.exerciseCount = exerciseCount;
    }
}
