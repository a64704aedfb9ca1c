/*
 * The flag is raised on show rather than when the dialog is built, so it stays false if show is
 * never reached; GoalDialogDismissListener lowers it again.
 */
package com.android.workoutapplication.settings;

import android.content.DialogInterface;

/**
 * Marks the owner's dialog as showing, which stops SetGoalClickListener from opening another.
 */
final class GoalDialogShowListener implements DialogInterface.OnShowListener {

    private final HomeFragment owner;

    GoalDialogShowListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.owner.goalDialogOpen = true;
    }
}
