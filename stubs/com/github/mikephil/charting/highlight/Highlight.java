// Stand-in for MPAndroidChart's Highlight (not served here): the highlighted x and y a marker is shown for.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
