/*
 * Chart marker popup that shows a date line and a value line for the highlighted entry. The chart
 * calls refreshContent on each redraw: the text is built first and then the superclass updates the
 * view. getOffset then places the popup horizontally centred above the point.
 */
package com.android.workoutapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.phoenix.workoutapplication.R;

public final class ChartMarkerView extends MarkerView {

    private TextView tvContent;
    /**
     * Looked up by field initialisation when the instance is created, before the constructor body
     * runs.
     */
    LinearLayout layout = (LinearLayout) findViewById(R.id.Linear_main);


    public ChartMarkerView(Context context) {
        super(context);

        // find the layout components

        tvContent = (TextView) findViewById(R.id.tvContent);


    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    @Override
    public final void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {

        // Candle entries show their high value; every other entry shows its y value. Both branches
        // turn x into the date line the same way.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // Dots are stripped from the formatted numbers, and the x text is then parsed back to
            // a float for AppUtils.formatDayOffsetAsDate.
            String day = com.github.mikephil.charting.utils.Utils.formatNumber(ce.getHigh()).replace(".", "");
            String month = com.github.mikephil.charting.utils.Utils.formatNumber(ce.getX()).replace(".", "");

            tvContent.setText(AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);
            // DebugLog only writes this while its enabled flag is set.
            DebugLog.log("tvContent", "tvContent --> " + AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);

        } else {
            // set the entry-value as the display text
            String day = com.github.mikephil.charting.utils.Utils.formatNumber(e.getY()).replace(".", "");
            String month = com.github.mikephil.charting.utils.Utils.formatNumber(e.getX()).replace(".", "");

            tvContent.setText(AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);
            DebugLog.log("tvContent", "tvContent --> " + AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);

        }

        // Called after the text is set, so the superclass works with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public final com.github.mikephil.charting.utils.MPPointF getOffset() {

        // Shifts the popup left by half its width and up by its full height. For example, a 100 by
        // 40 view gets (-50, -40), so its bottom centre sits on the point.
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }
}
