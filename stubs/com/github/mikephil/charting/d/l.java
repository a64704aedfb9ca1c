// Stand-in for MPAndroidChart's LineDataSet (not served here): keeps its entries, label, colour, typeface and the styling
// fields the report sets; the stand-in chart draws the line in b(color)'s colour and dots in the colours of x.
package com.github.mikephil.charting.d;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class l implements com.github.mikephil.charting.g.b.e {

    /** How the line joins its points. */
    public enum a_2 {
        a
    }

    /** Colours of the point dots. */
    public List<Integer> x = new ArrayList<>();
    public float B;
    public float y;
    public float k;
    public float j_3;
    public boolean z = true;
    public com.github.mikephil.charting.c.e.b_2 i_3;
    public DashPathEffect l_3;
    public a_2 w;

    private List<j> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private Typeface typeface;
    private final boolean[] options = new boolean[3];

    public l(List<j> values, String label) {
        this.values = values == null ? new ArrayList<j>() : values;
        this.label = label;
    }

    /** Replaces the entries. */
    public void a(List<j> values) {
        this.values = values == null ? new ArrayList<j>() : values;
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
    public void b(int color) {
        this.color = color;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    List<j> entries() {
        return values;
    }

    int color() {
        return color;
    }
}
