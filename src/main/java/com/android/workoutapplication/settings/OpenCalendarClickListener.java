/*
 * Opens the calendar screen when its view is tapped. It starts CalendarActivity from the host
 * fragment and replaces the default window animation with a slide in from the right and out to the
 * left.
 */
package com.android.workoutapplication.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.workoutapplication.CalendarActivity;
import com.phoenix.workoutapplication.R;

/** Listener class to handle the user action of showing the calendar */
final class OpenCalendarClickListener implements View.OnClickListener {

    private final ReportFragment host;
    private final Context context;

    /**
     * The context must be an Activity, because onClick casts it to call overridePendingTransition.
     */
    OpenCalendarClickListener(ReportFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The transition override comes right after startActivity, because Android applies it to
        // the activity start that was just requested.
        host.startActivity(new Intent(host.getContext(), CalendarActivity.class));
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
