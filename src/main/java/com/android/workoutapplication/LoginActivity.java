/*
 * Runs the login screen: the user either signs in with Google and may restore a Drive backup, or
 * skips to gender selection with the backup and restore flags cleared. A tap on the sign-in row
 * builds a GoogleApiClient and starts the sign-in activity. On success, onActivityResult marks the
 * user logged in and, when online, starts DriveBackup.findBackup with this activity as its
 * callback. The search answers through onBackupFound or onNoBackup, which close the progress
 * dialog and show an alert whose listeners carry the flow on.
 */
package com.android.workoutapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.phoenix.workoutapplication.R;

import java.io.InputStream;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, com.github.a.a.BackupCallback {
    /**
     * Stays null until the first sign-in tap, which is why onPause checks it.
     */
    private GoogleApiClient googleClient;
    private SignInButton signInButton;
    private RelativeLayout signInLayout;
    private TextView skipView;
    /**
     * Opened after a successful sign-in and closed by the backup callback or error branch that
     * runs next.
     */
    ProgressDialog progressDialog;
    /**
     * When true, onBackupFound(InputStream) only dismisses the progress dialog and does not offer a restore.
     */
    boolean skipRestore = false;
    DatabaseHelper database;
    UserPreferences prefs;
    com.github.a.a.DriveBackup backupManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        database = new DatabaseHelper(LoginActivity.this);
        prefs = new UserPreferences(this);
        AppUtils.applyStatusBarColor(LoginActivity.this);

        signInLayout = (RelativeLayout) findViewById(R.id.relSignin);
        signInLayout.setOnClickListener(this);

        skipView = (TextView) findViewById(R.id.txtSkip);
        skipView.setOnClickListener(this);

        signInButton = (SignInButton) findViewById(R.id.sign_in_button);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Opening the sign-in activity pauses this one, so the client built in onClick is released
        // here. enableAutoManage allows one managed client per id on an activity, so releasing it
        // lets a later tap build a new one.
        if (googleClient != null) {
            googleClient.stopAutoManage(this);
            googleClient.disconnect();
        }

    }

    @Override
    public final void onBackupFound(InputStream stream) {
        AppUtils.dismissDialog(progressDialog);
        if (!skipRestore) {
            final boolean[] restored = new boolean[1];
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.txtAlert))
                    .setContentText(getResources().getString(R.string.txtWanttoRestore))
                    .setConfirmText(getResources().getString(R.string.txtYes))
                    .setConfirmClickListener(new LoginRestoreConfirmListener(this, restored, stream))
                    .setCancelClickListener(new LoginRestoreCancelListener(this, restored))
                    .setCancelText(getResources().getString(R.string.txtNo))
                    .showCancelButton(true)
                    .show();
        }
    }

    @Override
    public final void onNoBackup() {
        AppUtils.dismissDialog(progressDialog);
        // With nothing to restore, the single OK button hands control to
        // LoginGenderConfirmListener, and no cancel button is offered.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.txtAlert))
                .setContentText(getResources().getString(R.string.txtNoBackUp))
                .setConfirmText(getResources().getString(cn.pedant.SweetAlert.R.string.dialog_ok))
                .setConfirmClickListener(new LoginGenderConfirmListener(this))
                .showCancelButton(false)
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 34 is the request code passed to startActivityForResult in onClick. A non-OK result, a
        // failed sign-in or any other request code clears the logged-in flag and shows a toast.
        if (requestCode == 34) {
            if (resultCode == RESULT_OK && Auth.GoogleSignInApi.getSignInResultFromIntent(data).isSuccess()) {
                progressDialog = AppUtils.showProgressDialog(LoginActivity.this, getResources().getString(R.string.txtLogging));
                prefs.setLoggedIn(true);
                DebugLog.log("handlleeeeee", "handleSignInResult:");
                if (AppUtils.isNetworkConnected(this)) {
                    // DriveBackup receives this activity, the database helper and this activity
                    // again as the callback for the search result. Its debug flag follows
                    // DebugLog.enabled.
                    com.github.a.a.DriveBackup manager = com.github.a.a.DriveBackup.init(this, database, this);
                    com.github.a.a.DriveBackup.debug = DebugLog.enabled;
                    backupManager = manager;
                    com.github.a.a.DriveBackup.findBackup();

                } else {
                    AppUtils.dismissDialog(progressDialog);
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
                }

            } else {
                AppUtils.dismissDialog(progressDialog);
                prefs.setLoggedIn(false);
                Toast.makeText(LoginActivity.this, "Something went wrong, Please after some time.", Toast.LENGTH_SHORT).show();
            }
        } else {
            prefs.setLoggedIn(false);
            AppUtils.dismissDialog(progressDialog);
            Toast.makeText(LoginActivity.this, "Something went wrong, Please after some time.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == signInLayout) {
            if (AppUtils.isNetworkConnected(this)) {
                // setPressed only makes the Google button look pressed; the click itself is
                // handled on the surrounding layout.
                signInButton.setPressed(true);
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
                // enableAutoManage ties the client's connection to this activity's lifecycle, and
                // connection failures go to LoginConnectionFailedListener.
                googleClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage(this, new LoginConnectionFailedListener(LoginActivity.this))
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();

                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
                startActivityForResult(signInIntent, 34);
            } else {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
            }
        } else if (view == skipView) {
            // Skipping turns backup off, clears the restored flag and replaces this screen with
            // GenderActivity.
            prefs.setBackupOn(false);
            prefs.setRestored(false);
            Intent intent = new Intent(LoginActivity.this, GenderActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }
}
