// Stand-in for MPAndroidChart's Legend (not served here): only its form enum b_2 is used, for the form a data set shows in the legend.
package com.github.mikephil.charting.c;

public class e {

    public enum b_2 {
        d
    }
}
