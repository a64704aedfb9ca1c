package com.android.workoutapplication.model;

/**
 * A number with its text label (a weight with its date, or with its day index); the no-argument
 * constructor leaves label null.
 */
public final class IndexedLabel {

    public int value;
    public String label;

    public IndexedLabel() {

    }

    public IndexedLabel(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
