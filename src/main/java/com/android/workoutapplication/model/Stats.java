package com.android.workoutapplication.model;

/**
 * Text fields start as empty strings, not null, and the numeric fields start at zero.
 */
public final class Stats {

    public String title;
    public String subtitle;
    public String imageName;
    public double weight;
    public double height;
    public int gender;
    public int reps;

    public Stats() {
        this.title = "";
        this.subtitle = "";
        this.imageName = "";
    }
}
