// Stand-in for MPAndroidChart's MPPointF (not served here): a point (x, y) in pixels.
package com.github.mikephil.charting.k;

public class d {

    public float x;
    public float y;

    public d(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
