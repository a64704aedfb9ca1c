// Stand-in for MPAndroidChart's XAxis (not served here): keeps its position, value formatter and typeface; the
// no-argument options the report sets are recorded as flags.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends ComponentBase {

    /** Where the axis labels sit. */
    public enum XAxisPosition {
        TOP
    }

    private XAxisPosition position;
    IAxisValueFormatter formatter;
    boolean[] options = new boolean[4];

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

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

    public void setValueFormatter(IAxisValueFormatter formatter) {
        // The formatter is kept but never called, since the stub chart draws no labels.
        this.formatter = formatter;
    }
}
