// Stand-in for MPAndroidChart's Legend (not served here): only its LegendForm enum is used, for the form a data set shows in
// the legend.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        SQUARE
    }
}
