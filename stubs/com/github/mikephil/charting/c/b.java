// Stand-in for MPAndroidChart's ComponentBase (not served here): a chart part that can be hidden (x()) and keeps its typeface.
package com.github.mikephil.charting.c;

import android.graphics.Typeface;

public class b {

    boolean enabled = true;
    Typeface typeface;

    /** Hides this part of the chart. */
    public void x() {
        enabled = false;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }
}
