// Stand-in for MPAndroidChart's MarkerView (not served here): a RelativeLayout shown over a highlighted entry; it keeps the
// chart it belongs to. The stand-in chart highlights nothing, so a(entry, highlight) is never called by it.
package com.github.mikephil.charting.c;

import android.content.Context;
import android.widget.RelativeLayout;

public class h extends RelativeLayout {

    private com.github.mikephil.charting.charts.b_2<?> chart;

    public h(Context context) {
        super(context);
    }

    /** Refreshes the marker for the highlighted entry. */
    public void a(com.github.mikephil.charting.d.j entry, com.github.mikephil.charting.f.c_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public com.github.mikephil.charting.k.d getOffset() {
        return new com.github.mikephil.charting.k.d(0, 0);
    }

    public void setChartView(com.github.mikephil.charting.charts.b_2<?> chart) {
        this.chart = chart;
    }
}
