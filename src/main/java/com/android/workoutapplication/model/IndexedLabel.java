package com.android.workoutapplication.model;

/**
 * Plain id and name pair; the no-argument constructor leaves name null.
 */
public final class IndexedLabel {

    public int id;
    public String name;

    public IndexedLabel() {

    }

    public IndexedLabel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
