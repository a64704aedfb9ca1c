// Stand-in for MPAndroidChart's Entry (not served here): one chart point; a() is its y value, b() its x value.
package com.github.mikephil.charting.d;

public class j {

    private float x;
    private float y;

    public j(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float a() {
        return y;
    }

    public float b() {
        return x;
    }
}
