// Stand-in for Google sign-in's GoogleSignInResult (play-services-auth; a stand-in by the project's rule): whether sign-in gave
// an account, and its name.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {

    private final String accountName;

    GoogleSignInResult(String accountName) {
        this.accountName = accountName;
    }

    public boolean isSuccess() {
        return accountName != null;
    }
}
