/*
 * Click handler that swaps the current screen for the home fragment through openHomeFragment; the
 * context it keeps must be a FragmentActivity.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final Context context;

    BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        LowerBodyChallengeFragment.openHomeFragment(context);
    }
}
