/*
 * Forwards a click on the view it is attached to into the calendar activity's back handling, so
 * tapping it acts like the back key.
 */
package com.android.workoutapplication;

import android.view.View;

final class CalendarBackClickListener implements View.OnClickListener {
  private final CalendarActivity activity;

  CalendarBackClickListener( final CalendarActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v ) { activity.onBackPressed(); }
}
