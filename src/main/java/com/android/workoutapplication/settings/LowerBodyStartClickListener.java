/*
 * Start handler for the lower body challenge. The list is kept by reference, so changes made to it
 * after construction are what openGoalDetail receives on the next tap.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Forwards a tap to LowerBodyChallengeFragment.openGoalDetail with the list and context given at
 * construction.
 */
final class LowerBodyStartClickListener implements View.OnClickListener {
    private final Context context;
    private final ArrayList reminders;

    LowerBodyStartClickListener(ArrayList reminders, Context context) {
        this.reminders = reminders;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        LowerBodyChallengeFragment.openGoalDetail(reminders, context);
    }
}
