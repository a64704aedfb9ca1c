/*
 * Dismiss half of a pair with GoalDialogShowListener. Both write HomeFragment.goalDialogOpen, so
 * the flag is true exactly between a show and the next dismissal.
 */
package com.android.workoutapplication.settings;

import android.content.DialogInterface;

/**
 * Clears goalDialogOpen on every dismissal, whether by save, back arrow or outside touch, so a new
 * dialog can open.
 */
final class GoalDialogDismissListener implements DialogInterface.OnDismissListener {

    private final HomeFragment owner;

    GoalDialogDismissListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.goalDialogOpen = false;
    }
}
