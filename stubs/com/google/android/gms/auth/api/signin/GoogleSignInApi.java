// Stand-in for Google sign-in's GoogleSignInApi (play-services-auth; a stand-in by the project's rule): the sign-in intent opens
// the local SignInActivity stand-in; the result is read back from the intent it returns.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(client.getContext(), SignInActivity.class);
        Object options = client.getOptions(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API);
        intent.putExtra(SignInActivity.EXTRA_EMAIL_REQUESTED,
                options instanceof GoogleSignInOptions && ((GoogleSignInOptions) options).isEmailRequested());
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(data == null ? null : data.getStringExtra(SignInActivity.EXTRA_ACCOUNT));
    }
}
