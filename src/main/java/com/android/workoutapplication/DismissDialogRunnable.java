package com.android.workoutapplication;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Wraps dismissal in a Runnable so it can be posted or delayed; the dialog stays referenced until
 * run.
 */
final class DismissDialogRunnable implements Runnable {
  private final SweetAlertDialog dialog;

  private DismissDialogRunnable( final SweetAlertDialog dialog ) {this.dialog = dialog;}

  static Runnable create( final SweetAlertDialog dialog ) {
    return new DismissDialogRunnable( dialog );
  }

  @Override
  public final void run() {this.dialog.dismiss();}
}
