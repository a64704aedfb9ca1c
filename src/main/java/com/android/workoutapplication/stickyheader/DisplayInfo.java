package com.android.workoutapplication.stickyheader;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.android.workoutapplication.stickyheader.contract.DisplaySource;

/**
 * Utility class to declare the relevant information about the Display
 *
 */
public final class DisplayInfo implements DisplaySource {

    // Context used to read the display metrics
    private final Context context;

    /**
     * Constructor
     */
    DisplayInfo(Context context) {
        this.context = context;
    }

    /**
     * Returns display height of the device
     */
    @Override
    public final int getDisplayHeight() {
        Point size = new Point();
        // Metrics are read again on every call rather than cached, so the value follows the
        // resources' current display metrics.
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        size.x = displaymetrics.widthPixels;
        size.y = displaymetrics.heightPixels;
        // Height is in raw pixels, not density-independent units.
        return size.y;
    }
}
