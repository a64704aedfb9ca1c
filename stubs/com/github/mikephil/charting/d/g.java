// Stand-in for an MPAndroidChart Entry subclass (not served here): an entry that carries one more value in its field a.
package com.github.mikephil.charting.d;

public class g extends j {

    public float a;

    public g(float x, float y, float a) {
        super(x, y);
        this.a = a;
    }
}
