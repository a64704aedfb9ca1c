/*
 * A labelled count with a selection flag that starts false; version is package-private and starts
 * at 1.
 */
package com.android.workoutapplication.model;

public final class Item {

    public String label;
    public int count;
    public boolean selected;
    int version = 1;

    public Item(String label, int count) {
        this.label = label;
        this.count = count;
        this.selected = false;
    }
}
