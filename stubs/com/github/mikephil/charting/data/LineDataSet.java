// Stand-in for MPAndroidChart's LineDataSet (not served here): keeps its entries, label, colour, typeface and the styling
// the report sets; the stand-in chart draws the line in setColor's colour and dots in the circle colours.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    /** How the line joins its points. */
    public enum Mode {
        LINEAR
    }

    /** Colours of the point dots. */
    private List<Integer> circleColors = new ArrayList<>();
    /**
     * Width, radius, hole, form and mode are only stored; the stub chart draws with sizes of its
     * own.
     */
    private float lineWidth;
    private float circleRadius;
    private float formLineWidth;
    private float formSize;
    private boolean drawCircleHole = true;
    private Legend.LegendForm form;
    private DashPathEffect formLineDashEffect;
    private Mode mode;

    private List<Entry> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private Typeface typeface;
    private final boolean[] options = new boolean[3];

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    /** Replaces the entries. */
    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    public void q() {
        options[0] = true;
    }

    public void h() {
        options[1] = true;
    }

    public void o() {
        options[2] = true;
    }

    /** Sets the line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Makes color the only colour of the point dots. */
    public void setCircleColor(int color) {
        if (circleColors == null)
            circleColors = new ArrayList<>();
        circleColors.clear();
        circleColors.add(color);
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // There is no clamping here, unlike MPAndroidChart, which limits the width to between 0
        // and 10 dp before converting it.
        lineWidth = Utils.convertDpToPixel(width);
    }

    /** Dot radius in dp. */
    public void setCircleRadius(float radius) {
        // A radius below 1 is kept here, while MPAndroidChart ignores it and logs an error.
        circleRadius = Utils.convertDpToPixel(radius);
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setValueTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setForm(Legend.LegendForm form) {
        this.form = form;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        formLineDashEffect = dashPathEffect;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    List<Entry> entries() {
        return values;
    }

    int color() {
        return color;
    }

    List<Integer> circleColors() {
        return circleColors;
    }
}
