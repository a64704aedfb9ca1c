/*
 * Runs once on the activity to configure RatePrompt with the app's store page, show it and
 * register RateDialogCallback, then writes the next prompt time to preferences.
 */
package com.android.workoutapplication;

import android.content.Context;

import com.rating.dialog.RatePrompt;

import java.util.Calendar;

/**
 * Shows the rating prompt unless the activity is finishing, then stores a timestamp offset by the
 * configured interval.
 */
final class ShowRateDialogRunnable implements Runnable {
    private final MainActivity activity;

    ShowRateDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The prompt is skipped for a finishing activity, but the timestamp is still written
        // either way.
        if (!activity.isFinishing()) {
            RatePrompt.Config params = new RatePrompt.Config();
            String link = "https://play.google.com/store/apps/details?id=";
            Context context = activity.getApplicationContext();
            // The store link ends in the running app's own package name, so it always points at
            // the installed app's listing.
            link += context.getPackageName();
            params.url = link;
            RatePrompt.setConfig(params);
            RatePrompt.showDialog(activity);
            RatePrompt.setCallback(new RateDialogCallback(activity));
        }

        // Store the current time shifted by the configured interval in seconds
        Calendar c = Calendar.getInstance();
        // The value is used as seconds; a missing key defaults to 24*60*60 = 86400, one day.
        int intervalSeconds = MainActivity.prefs.prefs.getInt(MainActivity.prefs.rateCompulsorySec, 24 * 60 * 60);
        // Example: the default 86400 moves the stored time one day past now.
        c.add(Calendar.SECOND, intervalSeconds);

        // Formatted with the activity's timeFormat, so whatever reads this value must parse it
        // with that same pattern.
        MainActivity.prefs.setLastRatePopupDate(activity.timeFormat.format(c.getTime()));
    }
}
