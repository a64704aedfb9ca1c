/*
 * Closes the login screen's progress dialog when the Google API client fails to connect; the
 * ConnectionResult is not inspected, so every failure cause is handled alike.
 */
package com.android.workoutapplication;

import com.android.workoutapplication.widget.AppUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class LoginConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    private final LoginActivity activity;

    LoginConnectionFailedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppUtils.dismissDialog(activity.progressDialog);
    }
}
