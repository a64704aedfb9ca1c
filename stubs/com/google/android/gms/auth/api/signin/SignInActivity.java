// Stand-in for Google sign-in's account picker activity (play-services-auth; a stand-in by the project's rule): it shows nothing,
// signs in the device's local account and finishes at once with RESULT_OK and that account's name in "authAccount".
// Manifest: theme @android:style/Theme.Translucent.NoTitleBar.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {

    static final String EXTRA_ACCOUNT = "authAccount";
    static final String EXTRA_EMAIL_REQUESTED = "emailRequested";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        String local = "local@" + getPackageName();
        result.putExtra(EXTRA_ACCOUNT, getIntent().getBooleanExtra(EXTRA_EMAIL_REQUESTED, false) ? local : "local");
        setResult(RESULT_OK, result);
        finish();
    }
}
