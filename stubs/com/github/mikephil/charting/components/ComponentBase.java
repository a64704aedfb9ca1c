// Stand-in for MPAndroidChart's ComponentBase (not served here): a chart part that can be hidden (setEnabled(false)) and
// keeps its typeface.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class ComponentBase {

    boolean enabled = true;
    Typeface typeface;

    /** Shows or hides this part of the chart. */
    public void setEnabled(boolean enabled) {
        // Stored only; this stub's chart never draws its components.
        this.enabled = enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
