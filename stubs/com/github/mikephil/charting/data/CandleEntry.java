// Stand-in for MPAndroidChart's CandleEntry (not served here): an entry that carries one more value, its high.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float high;

    public CandleEntry(float x, float y, float high) {
        super(x, y);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
