package com.android.workoutapplication.model;

/**
 * One exercise with its plan position (year, week, day, sortKey) and its targets. order drives the
 * sort on the lower-body screen. goalCount is the count an entry must reach before it leaves the
 * pending list.
 */
public final class ExerciseInfo {

    public int goal;
    public int level;
    public int year;
    public int week;
    public int day;
    public int sortKey;
    public String title;
    public int sets;
    public int reps;
    public int rest;
    public int unit;
    public String description;
    public String category;
    public String imageName;
    public int minutes;
    public int calories;
    public int done;
    public int goalCount;
    public int order;

    public ExerciseInfo() {

    }

    public ExerciseInfo(String title, int week, int day, int year, int sortKey, int sets,
                        int reps, int rest, int unit, int level, int goal, String description,
                        int minutes, int calories, String imageName, int goalCount,
                        String category) {
        this.title = title;
        this.year = year;
        this.week = week;
        this.day = day;
        this.sortKey = sortKey;
        this.sets = sets;
        this.reps = reps;
        this.rest = rest;
        this.unit = unit;
        this.level = level;
        this.goal = goal;
        this.description = description;
        this.minutes = minutes;
        this.calories = calories;
        // Every exercise built here starts with done at 0.
        this.done = 0;
        this.imageName = imageName;
        this.goalCount = goalCount;
        this.category = category;
    }
}
