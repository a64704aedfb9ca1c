package com.android.workoutapplication.model;

/**
 * Title and subtitle start as empty strings, not null, and order starts at 0.
 */
public final class Info {

    public String title;
    public String subtitle;
    public int order;

    public Info() {
        this.title = "";
        this.subtitle = "";
    }
}
