// Stand-in for MPAndroidChart's MarkerView (not served here): a RelativeLayout shown over a highlighted entry; it keeps the
// chart it belongs to. The stand-in chart highlights nothing, so refreshContent(entry, highlight) is never called by it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    private BarLineChartBase<?> chart;

    public MarkerView(Context context) {
        super(context);
    }

    /** Refreshes the marker for the highlighted entry. */
    public void refreshContent(Entry entry, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    public void setChartView(BarLineChartBase<?> chart) {
        this.chart = chart;
    }
}
