package com.android.workoutapplication.model;

/**
 * Stored entry for one exercise. While progress is below exercise.goalCount, the entry counts as
 * pending.
 */
public final class WorkoutEntry {

    public int exerciseId;
    public String date;
    public long timeTaken;
    public int weekNumber;
    public int dayNumber;
    public int count;
    public int progress;
    public int duration;
    public boolean completed;
    public ExerciseInfo exercise;
}
