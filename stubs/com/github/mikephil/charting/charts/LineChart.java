// Stand-in for MPAndroidChart's LineChart (not served here): a plain view that keeps what it is given (data, axes, marker,
// options) and draws each data set simply as a polyline with dots over the visible x range, from the x set by moveViewToX(x).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private MarkerView marker;
    private float extraRightOffset;
    private boolean drawGridBackground = true;
    /**
     * The touch, drag, scale and pinch-zoom flags are only stored: this stub handles no touch
     * events, unlike MPAndroidChart, where they turn gestures on or off.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The marker is kept but never drawn, because this stub never highlights an entry;
     * MPAndroidChart draws it over the highlighted value.
     */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    /** The data changed: recompute its ranges. */
    public void notifyDataSetChanged() {
        // Only the data's ranges are recomputed here, while MPAndroidChart also recalculates its
        // axes, legend and offsets.
        if (data != null) data.notifyDataChanged();
    }

    /** Redraw. */
    public void r() {
        invalidate();
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Moves the visible range to start at x. */
    public void moveViewToX(float x) {
        viewXStart = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only lines and dots are drawn: there are no axes, labels, grid background, legend or
        // description, unlike MPAndroidChart.
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) return;
        float range = getVisibleXRange();
        float start = Math.max(data.getXMin(), Math.min(viewXStart, data.getXMin() + data.getXRange() - range));
        float yMin = Math.min(0, data.getYMin());
        float yRange = Math.max(data.getYMax() - yMin, 1f);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight() - extraRightOffset;
        float height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float radius = Math.max(height / 80f, 2f);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            List<Entry> entries = data.getEntries(s);
            List<Integer> dotColors = data.getDotColors(s);
            linePaint.setColor(data.getColor(s));
            linePaint.setStrokeWidth(radius / 2f);
            float px = 0, py = 0;
            for (int n = 0; n < entries.size(); n++) {
                Entry entry = entries.get(n);
                float x = left + (range > 0 ? (entry.getX() - start) / range * width : width / 2f);
                float y = top + height - (entry.getY() - yMin) / yRange * height;
                if (n > 0) canvas.drawLine(px, py, x, y, linePaint);
                dotPaint.setColor(dotColors != null && !dotColors.isEmpty() ? dotColors.get(n % dotColors.size()) : data.getColor(s));
                canvas.drawCircle(x, y, radius, dotPaint);
                px = x;
                py = y;
            }
        }
    }
}
