/*
 * Back handler that keeps only a context, with no view or fragment, so the navigation is left to
 * the static helper.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

/**
 * Delegates each click to FullBodyChallengeFragment.openHome with the context given at
 * construction.
 */
final class FullBodyBackClickListener implements View.OnClickListener {

    private final Context context;

    FullBodyBackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        FullBodyChallengeFragment.openHome(context);
    }
}
