// Stand-in for the RatePrompt rating dialog (com.rating.dialog, unidentified, not served): showDialog(activity) shows a simple
// dialog asking to rate the app; "Rate" opens the configured url and the callback hears onRate(), "Later" onLater() and
// "Never" onNever(). The callback is read when an answer is given, so it may be set after showDialog.
package com.rating.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RatePrompt {

    /** What the dialog offers: url is the page the "Rate" answer opens. */
    public static final class Config {
        public String url;
    }

    /** Told the user's answer. */
    public interface Callback {
        void onRate();

        void onLater();

        void onNever();
    }

    private static Config config = new Config();
    private static Callback callback;

    private RatePrompt() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static void setCallback(Callback newCallback) {
        callback = newCallback;
    }

    public static void showDialog(final Activity activity) {
        CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy " + appName + ", would you rate it?")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (config != null && config.url != null) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.url)));
                            } catch (ActivityNotFoundException e) {
                                // No app can open the page; the answer still counts.
                            }
                        }
                        if (callback != null) callback.onRate();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onLater();
                    }
                })
                .setNegativeButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onNever();
                    }
                })
                .show();
    }
}
