/*
 * Shows the weight field's cursor when it is tapped; WeightFocusChangeListener hides it again once
 * focus leaves.
 */
package com.android.workoutapplication;

import android.view.View;

final class WeightClickListener implements View.OnClickListener {
  private final PersonalDetailsActivity activity;

  WeightClickListener( final PersonalDetailsActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v ) { activity.editWeight.setCursorVisible( true ); }
}
