/*
 * Click listener that calls GoalFragment.openDetail with the context given at construction,
 * opening the exercise timer screen.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

final class StartClickListener implements View.OnClickListener {

    private final Context context;

    StartClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        GoalFragment.openDetail(context);
    }
}
