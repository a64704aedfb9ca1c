// Stand-in for MPAndroidChart's BarLineChartBase (not served here): a view that keeps its data, the largest x range it
// shows at once and where that range starts; getVisibleXRange() is the data's x range capped at that largest range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.LineData;

public abstract class BarLineChartBase<T extends LineData> extends View {

    T data;
    float visibleXRangeMaximum = Float.MAX_VALUE;
    float viewXStart;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public float getVisibleXRange() {
        // Computed from the data's x range and the cap here, unlike MPAndroidChart, which measures
        // the span between the lowest and highest visible x.
        return data == null ? 0 : Math.min(data.getXRange(), visibleXRangeMaximum);
    }
}
