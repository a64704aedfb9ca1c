package com.android.workoutapplication.model;

/**
 * Stored entry for one exercise. While progress is below exercise.goalCount, the entry counts as
 * pending.
 */
public final class WorkoutEntry {

    public int id;
    public String name;
    public long timestamp;
    public int weekNumber;
    public int dayNumber;
    public int count;
    public int progress;
    public int duration;
    public boolean completed;
    public ExerciseInfo exercise;
}
