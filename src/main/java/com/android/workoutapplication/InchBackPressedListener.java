/*
 * Hides the cursor of the activity's inch field when BackAwareEditText reports a back press,
 * reaching the field through the activity.
 */
package com.android.workoutapplication;

import com.android.workoutapplication.widget.BackAwareEditText;

final class InchBackPressedListener implements BackAwareEditText.BackPressedListener {
  private final PersonalDetailsActivity activity;

  InchBackPressedListener( final PersonalDetailsActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onBackPressed() { activity.editInch.setCursorVisible( false ); }
}
