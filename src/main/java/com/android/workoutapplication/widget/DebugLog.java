/*
 * Writes messages to the Android error log, but only while the static enabled flag is true; it is
 * false by default.
 */
package com.android.workoutapplication.widget;

import android.util.Log;

public final class DebugLog {
    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.e(tag, msg);
    }
}
