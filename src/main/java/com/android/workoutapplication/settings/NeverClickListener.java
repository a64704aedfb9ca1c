/*
 * Forwards clicks on the never switch to FragmentSyncFinal.onNeverClicked through one shared,
 * stateless instance.
 */
package com.android.workoutapplication.settings;

import android.view.View;

final class NeverClickListener implements View.OnClickListener {
    static final View.OnClickListener instance = new NeverClickListener();

    private NeverClickListener() {

    }

    @Override
    public final void onClick(View v) {
        FragmentSyncFinal.onNeverClicked();
    }
}
