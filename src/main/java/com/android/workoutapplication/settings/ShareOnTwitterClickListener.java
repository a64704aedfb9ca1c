/*
 * Click handler that ignores the clicked view and calls AboutUsFragment's static shareApp with the
 * context it was built with. It holds no fragment reference.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

final class ShareOnTwitterClickListener implements View.OnClickListener {
    private final Context context;

    ShareOnTwitterClickListener(Context context) {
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
