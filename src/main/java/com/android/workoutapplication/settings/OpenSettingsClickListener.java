package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
    private final Context context;

    OpenSettingsClickListener(Context context) {
        this.context = context;
    }

    /**
     * Delegates to AboutUsFragment.shareApp with the context given at construction.
     */
    @Override
    public final void onClick(View v) {
        AboutUsFragment.shareApp(context);
    }
}
