// Stand-in for MPAndroidChart's Highlight (not served here): the highlighted x and y a marker is shown for.
package com.github.mikephil.charting.f;

public class c_2 {

    private final float x;
    private final float y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
