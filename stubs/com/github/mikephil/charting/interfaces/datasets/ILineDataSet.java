// Stand-in for MPAndroidChart's ILineDataSet (not served here): the type of the data sets a line chart's data holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
