/*
 * Shows a warning SweetAlertDialog asking to delete the reminder at a fixed row position.
 * Confirming hands the same adapter and position to ReminderDeleteListener, while cancelling only
 * closes the alert with its animation.
 */
package com.android.workoutapplication.adapters;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phoenix.workoutapplication.R;

final class DeleteReminderClickListener implements View.OnClickListener {
  private final ReminderAdapter adapter;
  private final int position;

  DeleteReminderClickListener(ReminderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    SweetAlertDialog sweetAlert =
        new SweetAlertDialog(adapter.context, SweetAlertDialog.WARNING_TYPE)
            .setContentText(adapter.context.getResources().getString(R.string.txtDeleteReminderConfirm))
            .setTitleText(adapter.context.getResources().getString(R.string.txtAlert))
            .setConfirmText(adapter.context.getResources().getString(R.string.txtYes))
            .setCancelText(adapter.context.getResources().getString(R.string.txtNo))
            .setConfirmClickListener(new ReminderDeleteListener(adapter, position))
            .setCancelClickListener(ReminderAdapter::dismissSweetAlert)
            .showCancelButton(true);
    sweetAlert.show();
  }
}
