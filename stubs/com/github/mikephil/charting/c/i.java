// Stand-in for MPAndroidChart's XAxis (not served here): keeps its position O, value formatter and typeface; the no-argument
// options the report sets are recorded as flags.
package com.github.mikephil.charting.c;

public class i extends b {

    /** Where the axis labels sit. */
    public enum a_2 {
        a
    }

    public a_2 O;
    com.github.mikephil.charting.e.d formatter;
    boolean[] options = new boolean[4];

    public void a() {
        options[0] = true;
    }

    public void f() {
        options[1] = true;
    }

    public void i() {
        options[2] = true;
    }

    public void k() {
        options[3] = true;
    }

    public void a(com.github.mikephil.charting.e.d formatter) {
        this.formatter = formatter;
    }
}
