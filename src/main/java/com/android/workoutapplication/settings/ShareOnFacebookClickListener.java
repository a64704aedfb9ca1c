/*
 * Click handler on the about screen that shares the app's store page through
 * AppUtils.shareOnFacebook when a network is available. Otherwise it shows the NoNetwork string as
 * a short toast.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

/** Listener class to handle the user action of sharing the app on Facebook */
final class ShareOnFacebookClickListener implements View.OnClickListener {

    private final AboutUsFragment host;
    private final Context context;

    ShareOnFacebookClickListener(AboutUsFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Without a network connection, only a short toast is shown and nothing is opened.
        if (AppUtils.isNetworkConnected(context)) {
            // The store link is built from the running package name, so it always points to this
            // app's own listing.
            AppUtils.shareOnFacebook(context, "https://play.google.com/store/apps/details?id=" +context.getPackageName());
        } else {
            // The toast is built from the fragment's context, which Fragment.getContext returns
            // only while the fragment is attached. The message text comes from the stored context
            // instead.
            Toast.makeText(host.getContext(), context.getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();

        }
    }
}
