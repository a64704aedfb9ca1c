// Stand-in for MPAndroidChart's Description (not served here): the chart's description text, which x() hides.
package com.github.mikephil.charting.c;

public class c extends b {
}
