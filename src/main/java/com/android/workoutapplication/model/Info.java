package com.android.workoutapplication.model;

/**
 * A saved reminder: its time text and days text start as empty strings, not null, and id starts at 0.
 */
public final class Info {

    public String time;
    public String days;
    public int id;

    public Info() {
        this.time = "";
        this.days = "";
    }
}
