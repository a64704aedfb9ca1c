/*
 * Single shared connection-failure listener, the only instance the private constructor allows. It
 * discards the ConnectionResult and calls FragmentSyncFinal's static onSignInError for every
 * failed connection.
 */
package com.android.workoutapplication.settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class SignInFailedSilentListener implements GoogleApiClient.OnConnectionFailedListener {
    static final GoogleApiClient.OnConnectionFailedListener instance = new SignInFailedSilentListener();

    private SignInFailedSilentListener() {

    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        FragmentSyncFinal.onSignInError();
    }
}
