package com.android.workoutapplication.model;

/**
 * One exercise row: its type, a flag per level with that level's duration and seconds flag, its
 * frame images and speed, and its texts. id drives the sort of the exercise lists. goalCount is
 * the count an entry must reach before it leaves the pending list.
 */
public final class ExerciseInfo {

    public int advancedIsSeconds;
    public int advancedDuration;
    public int beginnerDuration;
    public int type;
    public int beginner;
    public int beginnerIsSeconds;
    public String title;
    public int intermediate;
    public int intermediateDuration;
    public int intermediateIsSeconds;
    public int advanced;
    public String imageIds;
    public String ttsSentence;
    public String description;
    public int isWarmup;
    public int speed;
    public int takenInGoal;
    public int goalCount;
    public int id;

    public ExerciseInfo() {

    }

    public ExerciseInfo(String title, int type, int beginner, int beginnerDuration, int beginnerIsSeconds, int intermediate,
                        int intermediateDuration, int intermediateIsSeconds, int advanced, int advancedDuration, int advancedIsSeconds, String imageIds,
                        int isWarmup, int speed, String description, int goalCount,
                        String ttsSentence) {
        this.title = title;
        this.beginnerDuration = beginnerDuration;
        this.type = type;
        this.beginner = beginner;
        this.beginnerIsSeconds = beginnerIsSeconds;
        this.intermediate = intermediate;
        this.intermediateDuration = intermediateDuration;
        this.intermediateIsSeconds = intermediateIsSeconds;
        this.advanced = advanced;
        this.advancedDuration = advancedDuration;
        this.advancedIsSeconds = advancedIsSeconds;
        this.imageIds = imageIds;
        this.isWarmup = isWarmup;
        this.speed = speed;
        // Every exercise built here starts with takenInGoal at 0.
        this.takenInGoal = 0;
        this.description = description;
        this.goalCount = goalCount;
        this.ttsSentence = ttsSentence;
    }
}
