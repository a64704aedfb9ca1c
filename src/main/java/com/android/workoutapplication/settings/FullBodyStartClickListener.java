/*
 * Start handler for the full body challenge. The raw ArrayList is held by reference, so items
 * added or removed after construction are what openGoalDetail sees on the next click.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Keeps the list and context from construction and passes the same references to
 * FullBodyChallengeFragment.openGoalDetail on every click.
 */
final class FullBodyStartClickListener implements View.OnClickListener {

    private final ArrayList items;
    private final Context context;

    FullBodyStartClickListener(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        FullBodyChallengeFragment.openGoalDetail(items, context);
    }
}
