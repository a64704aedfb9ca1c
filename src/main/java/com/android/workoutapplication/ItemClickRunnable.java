package com.android.workoutapplication;

/**
 * When run, passes the activity's slideMenu to its drawerLayout on behalf of the listener.
 */
final class ItemClickRunnable implements Runnable {
  private final MainActivity$5 listener;

  ItemClickRunnable( final MainActivity$5 listener ) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    listener.activity.drawerLayout.f( listener.activity.slideMenu );
  }
}
