// Stand-in for MPAndroidChart's bar/line chart base (not served here): a view that keeps its data, the largest x range it
// shows at once and where that range starts; getVisibleXRange() is the data's x range capped at that largest range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class b_2<T extends com.github.mikephil.charting.d.k> extends View {

    T data;
    float visibleXRangeMaximum = Float.MAX_VALUE;
    float viewXStart;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public float getVisibleXRange() {
        return data == null ? 0 : Math.min(data.getXRange(), visibleXRangeMaximum);
    }
}
