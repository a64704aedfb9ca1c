package com.android.workoutapplication.settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class SignInFailedListenerB implements GoogleApiClient.OnConnectionFailedListener {
    static final GoogleApiClient.OnConnectionFailedListener instance = new SignInFailedListenerB();

    private SignInFailedListenerB() {

    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        FragmentSyncFinal.onSignInError();
    }
}
