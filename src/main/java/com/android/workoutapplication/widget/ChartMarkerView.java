package com.android.workoutapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.g;
import com.github.mikephil.charting.d.j;
import com.phoenix.workoutapplication.R;

public final class ChartMarkerView extends h {

    private TextView tvContent;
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
    public final void a(j e, com.github.mikephil.charting.f.c_2 highlight) {

        if (e instanceof g) {

            g ce = (g) e;

            // Dots are stripped from both strings. The month string must then still parse as a
            // float, or parseFloat throws NumberFormatException.
            String day = com.github.mikephil.charting.k.h.b(ce.a).replace(".", "");
            String month = com.github.mikephil.charting.k.h.b(ce.b()).replace(".", "");

            // The label is two lines: the date built from the month value, then the day string.
            tvContent.setText(AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);
            DebugLog.log("tvContent", "tvContent --> " + AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);

        } else {
            // set the entry-value as the display text
            String day = com.github.mikephil.charting.k.h.b(e.a()).replace(".", "");
            String month = com.github.mikephil.charting.k.h.b(e.b()).replace(".", "");

            tvContent.setText(AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);
            DebugLog.log("tvContent", "tvContent --> " + AppUtils.formatDayOffsetAsDate(Float.parseFloat(month)) + "\n" + day);

        }

        super.a(e, highlight);
    }

    @Override
    public final com.github.mikephil.charting.k.d getOffset() {

        // Moves the view left by half its width and up by its full height. Example: width 200 and
        // height 80 give (-100, -80).
        return new com.github.mikephil.charting.k.d(-(getWidth() / 2), -getHeight());
    }
}
