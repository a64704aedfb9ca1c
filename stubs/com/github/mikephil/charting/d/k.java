// Stand-in for MPAndroidChart's LineData (not served here): keeps its data sets and the x/y range over all their entries,
// recomputed by a().
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

public class k {

    private final List<com.github.mikephil.charting.g.b.e> sets;
    float xMin, xMax, yMin, yMax;

    public k(List<com.github.mikephil.charting.g.b.e> sets) {
        this.sets = sets == null ? new ArrayList<com.github.mikephil.charting.g.b.e>() : sets;
        a();
    }

    /** Number of data sets. */
    public int b() {
        return sets.size();
    }

    public com.github.mikephil.charting.g.b.e c(int index) {
        return sets.get(index);
    }

    /** Recomputes the ranges after the entries changed. */
    public void a() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (com.github.mikephil.charting.g.b.e set : sets) {
            if (!(set instanceof l)) continue;
            for (j entry : ((l) set).entries()) {
                xMin = Math.min(xMin, entry.b());
                xMax = Math.max(xMax, entry.b());
                yMin = Math.min(yMin, entry.a());
                yMax = Math.max(yMax, entry.a());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0;
        }
    }

    /** Width of the x range over all entries. */
    public float getXRange() {
        return xMax - xMin;
    }

    public float getXMin() {
        return xMin;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** Entries of set i that draws as a line, or an empty list. */
    public List<j> getEntries(int i) {
        com.github.mikephil.charting.g.b.e set = sets.get(i);
        return set instanceof l ? ((l) set).entries() : new ArrayList<j>();
    }

    public int getColor(int i) {
        com.github.mikephil.charting.g.b.e set = sets.get(i);
        return set instanceof l ? ((l) set).color() : 0xFF000000;
    }

    public List<Integer> getDotColors(int i) {
        com.github.mikephil.charting.g.b.e set = sets.get(i);
        return set instanceof l ? ((l) set).x : null;
    }
}
