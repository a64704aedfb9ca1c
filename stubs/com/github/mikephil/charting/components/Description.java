// Stand-in for MPAndroidChart's Description (not served here): the chart's description text, which setEnabled(false) hides.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
