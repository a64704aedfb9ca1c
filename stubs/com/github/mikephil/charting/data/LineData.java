// Stand-in for MPAndroidChart's LineData (not served here): keeps its data sets and the x/y range over all their entries,
// recomputed by notifyDataChanged().
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> sets;
    float xMin, xMax, yMin, yMax;

    public LineData(List<ILineDataSet> sets) {
        this.sets = sets == null ? new ArrayList<ILineDataSet>() : sets;
        notifyDataChanged();
    }

    /** Number of data sets. */
    public int getDataSetCount() {
        return sets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return sets.get(index);
    }

    /** Recomputes the ranges after the entries changed. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            // Sets that are not LineDataSet add nothing to the ranges here.
            if (!(set instanceof LineDataSet)) continue;
            for (Entry entry : ((LineDataSet) set).entries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        // With no entries, every bound becomes 0 here, whereas MPAndroidChart leaves its minimums
        // and maximums at the float extremes.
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
    public List<Entry> getEntries(int i) {
        ILineDataSet set = sets.get(i);
        return set instanceof LineDataSet ? ((LineDataSet) set).entries() : new ArrayList<Entry>();
    }

    public int getColor(int i) {
        ILineDataSet set = sets.get(i);
        return set instanceof LineDataSet ? ((LineDataSet) set).color() : 0xFF000000;
    }

    public List<Integer> getDotColors(int i) {
        ILineDataSet set = sets.get(i);
        return set instanceof LineDataSet ? ((LineDataSet) set).circleColors() : null;
    }
}
