/*
 * Holds a name, weight and height with their text params, gender and workout type; the three
 * strings start empty, not null.
 */
package com.android.workoutapplication.model;

public final class Stats {

    public String name;
    public String weightParam;
    public String heightParam;
    public double weight;
    public double height;
    public int gender;
    public int workoutType;

    public Stats() {
        this.name = "";
        this.weightParam = "";
        this.heightParam = "";
    }
}
