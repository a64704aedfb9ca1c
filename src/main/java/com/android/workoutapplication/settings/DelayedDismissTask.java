/*
 * Runnable that dismisses the dialog it was built with; DiscardCancelClickListener posts one two
 * seconds after its cancelled notice appears, so the notice closes without input.
 */
package com.android.workoutapplication.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class DelayedDismissTask implements Runnable {
    private final SweetAlertDialog dialog;

    private DelayedDismissTask(final SweetAlertDialog sweetAlertDialog) {
        dialog = sweetAlertDialog;
    }

    static Runnable createDismissTask(SweetAlertDialog sweetAlertDialog) {
        return new DelayedDismissTask(sweetAlertDialog);
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
