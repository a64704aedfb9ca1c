/*
 * Stateless connection-failure listener, shared through one static instance because the private
 * constructor allows no other. Every failure, whatever its ConnectionResult, goes to
 * FragmentSyncFinal's static logConnectionFailed.
 */
package com.android.workoutapplication.settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class SignInFailedLogListener implements GoogleApiClient.OnConnectionFailedListener {
    static final GoogleApiClient.OnConnectionFailedListener instance = new SignInFailedLogListener();

    private SignInFailedLogListener() {

    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        FragmentSyncFinal.logConnectionFailed();
    }
}
