package com.android.workoutapplication;

import android.view.View;

/**
 * The cursor is shown only while the weight field has focus; both branches target the same field.
 */
final class WeightFocusChangeListener implements View.OnFocusChangeListener {
  private final PersonalDetailsActivity activity;

  WeightFocusChangeListener( final PersonalDetailsActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange( final View v, final boolean hasFocus ) {
    ( hasFocus ? activity.editWeight : activity.editWeight ).setCursorVisible( hasFocus );
  }
}
