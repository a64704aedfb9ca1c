package com.android.workoutapplication;

import android.view.View;

/**
 * The cursor is shown only while the weight field has focus.
 */
final class WeightFocusChangeListener implements View.OnFocusChangeListener {
  private final PersonalDetailsActivity activity;

  WeightFocusChangeListener( final PersonalDetailsActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange( final View v, final boolean hasFocus ) {
    activity.editWeight.setCursorVisible( hasFocus );
  }
}
