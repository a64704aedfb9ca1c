/*
 * Reads drawerLayout and slideMenu from the activity only when run, so it can be posted ahead and
 * closes whatever drawer the activity holds at that moment.
 */
package com.android.workoutapplication;

/**
 * When run, closes the activity's drawer (its slideMenu).
 */
final class CloseDrawerRunnable implements Runnable {
  private final MainActivity activity;

  CloseDrawerRunnable( final MainActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.drawerLayout.closeDrawer( activity.slideMenu );
  }
}
