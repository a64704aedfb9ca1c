/*
 * Runs the sync settings screen, which backs up and restores the app database through a Google
 * account and keeps one of four backup frequencies. onAttach keeps the context, a UserPreferences
 * and the shared DatabaseHelper. onCreateView starts a Google sign-in when online, shows the saved
 * frequency and loads a native ad. A restore is a chain of steps: onClick asks for confirmation,
 * then RestoreConfirmListener sets restoreRequested and calls checkBackupState, which either
 * searches for a backup at once or signs in first and resumes in onActivityResult. DriveBackup
 * reports back through onBackupFound or onNoBackup, and the package's dialog listeners finish the
 * flow through the package-private fields.
 */
package com.android.workoutapplication.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.reminder.BackUp_Service;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.phoenix.workoutapplication.R;

import java.io.InputStream;
import java.util.List;

public final class FragmentSyncFinal extends Fragment implements View.OnClickListener, NativeAdCallback, com.github.a.a.BackupCallback {
    /**
     * Set in onAttach. The code casts it to both FragmentActivity and Activity, so the host must
     * be both.
     */
    Context context;
    UserPreferences preferences;
    /**
     * The checked listeners keep these four switches in step with the four frequency flags in
     * preferences.
     */
    SwitchCompat switchNever, switchDaily, switchWeekly, switchMonthly;

    /**
     * Created by RestoreConfirmListener. It is dismissed on whichever path ends the attempt:
     * sign-in cancelled, no network, backup found, or no backup found.
     */
    ProgressDialog progressDialog;

    /**
     * After sign-in, true means search for a backup and false means upload one. onBackupFound and
     * onNoBackup do nothing while it is false.
     */
    boolean restoreRequested;

    DatabaseHelper database;
    private LinearLayout backupLayout;
    private LinearLayout restoreLayout;

    /**
     * Rebuilt each time a sign-in is started from onCreateView or checkBackupState, and released
     * in onPause.
     */
    private GoogleApiClient apiClient;

    private FrameLayout adContainer;
    /**
     * Allows onAdLoadFailed one retry. After the first failure it stays false for this fragment
     * instance.
     */
    private boolean adRetryAllowed = true;

    @Override
    public final void onPause() {
        // The client was built with enableAutoManage on the activity. Stopping auto-management
        // frees that registration, so a later onCreateView or checkBackupState can build a new
        // client on the same activity.
        super.onPause();
        if (apiClient != null) {
            apiClient.stopAutoManage((FragmentActivity) context);
            apiClient.disconnect();
        }

    }

    static void logConnectionFailed() {
        Log.e("onConnectionFailedddd", " --- ");
    }

    static void onNeverClicked() {

    }

    static void onDailyClicked() {

    }

    static void onWeeklyClicked() {

    }

    static void onMonthlyClicked() {

    }

    public static Fragment newInstance() {
        return new FragmentSyncFinal();
    }

    static void onSignInError() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_syncfinal, container, false);

        // When offline, no client is built and no sign-in starts. The sign-in result arrives in
        // onActivityResult.
        if (AppUtils.isNetworkConnected(context)) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build();

            apiClient = new GoogleApiClient.Builder(context)
                    .enableAutoManage((FragmentActivity) context, SignInFailedSilentListener.instance)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            startSignIn();
        }

        // Updates the shared MainActivity chrome: shows the title bar with the sync title, marks
        // menu entry 4 as selected and hides the back button.
        MainActivity.titleFrame.setVisibility(View.VISIBLE);
        MainActivity.menuItems.get(4).selected = true;
        MainActivity.menuAdapter.notifyDataSetChanged();
        MainActivity.titleView.setText(context.getResources().getString(R.string.menuSync));
        MainActivity.backButton.setVisibility(View.GONE);

        // Stays hidden until onSingleAdLoaded reports an ad.
        adContainer = (FrameLayout) view.findViewById(R.id.frame_nativeMedium);
        adContainer.setVisibility(View.GONE);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.Linear_Layout);
        linearLayout.setBackgroundColor(Color.parseColor(preferences.getBgColor()));

        // Click listeners only forward to static hooks. The selection logic runs in the
        // checked-change listeners attached further down.
        switchNever = (SwitchCompat) view.findViewById(R.id.switch_never);
        switchNever.setOnClickListener(NeverClickListener.instance);

        switchDaily = (SwitchCompat) view.findViewById(R.id.switch_daily);
        switchDaily.setOnClickListener(DailyClickListener.instance);

        switchWeekly = (SwitchCompat) view.findViewById(R.id.switch_weekly);
        switchWeekly.setOnClickListener(WeeklyClickListener.instance);

        switchMonthly = (SwitchCompat) view.findViewById(R.id.switch_monthly);
        switchMonthly.setOnClickListener(MonthlyClickListener.instance);

        AppUtils.tintSwitch(context, switchNever);
        AppUtils.tintSwitch(context, switchDaily);
        AppUtils.tintSwitch(context, switchWeekly);
        AppUtils.tintSwitch(context, switchMonthly);

        restoreLayout = (LinearLayout) view.findViewById(R.id.Linear_Restore);
        restoreLayout.setOnClickListener(this);

        // The restore row is hidden once the restored flag is true. RestoreConfirmedListener sets
        // that flag; RestoreCancelListener and BackupNoneConfirmListener clear it.
        if (preferences.prefs.getBoolean(preferences.restored, false)) {
            restoreLayout.setVisibility(View.GONE);
        } else {
            restoreLayout.setVisibility(View.VISIBLE);
        }

        backupLayout = (LinearLayout) view.findViewById(R.id.Linear_Backup);
        // wrap plus mutate gives this view its own drawable. Tinting it with the theme color
        // therefore does not recolor other views that share the background resource.
        android.support.v4.graphics.drawable.DrawableCompat.setTint(
                android.support.v4.graphics.drawable.DrawableCompat.wrap(backupLayout.getBackground()).mutate(),
                Color.parseColor(preferences.getThemeColor()));
        backupLayout.setOnClickListener(this);

        // Checks exactly one switch for the saved frequency; with no flag set, the switches keep
        // their layout state. The checked listeners are attached only after this, so these
        // setChecked calls do not run them and rewrite preferences.
        if (preferences.isNever()) {
            uncheckAllSwitches();
            switchNever.setChecked(true);
        } else if (preferences.isDaily()) {
            uncheckAllSwitches();
            switchDaily.setChecked(true);
        } else if (preferences.isWeekly()) {
            uncheckAllSwitches();
            switchWeekly.setChecked(true);
        } else if (preferences.isMonthly()) {
            uncheckAllSwitches();
            switchMonthly.setChecked(true);
        }

        switchNever.setOnCheckedChangeListener(new NeverCheckedListener(this));
        switchDaily.setOnCheckedChangeListener(new DailyCheckedListener(this));
        switchWeekly.setOnCheckedChangeListener(new WeeklyCheckedListener(this));
        switchMonthly.setOnCheckedChangeListener(new MonthlyCheckedListener(this));

        // Load results come back to this fragment through nativeAdCallback, in onSingleAdLoaded or
        // onAdLoadFailed.
        MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout,
                adContainer, 2);
        MainActivity.adManager.nativeAdCallback = this;

        return view;
    }

    /**
     * Each setChecked that changes state fires that switch's checked listener. This is why the
     * listeners clear the flags before calling this method.
     */
    final void uncheckAllSwitches() {
        switchNever.setChecked(false);
        switchDaily.setChecked(false);
        switchWeekly.setChecked(false);
        switchMonthly.setChecked(false);
    }

    /**
     * Clears all four frequency flags. The checked listeners call it before uncheckAllSwitches.
     */
    final void resetBackupSettings() {
        preferences.setNever(false);
        preferences.setDaily(false);
        preferences.setWeekly(false);
        preferences.setMonthly(false);
    }

    /**
     * With the loggedIn flag set, starts DriveBackup with this fragment as callback, then searches
     * for a backup or uploads one depending on restoreRequested. Otherwise it builds a new client
     * and starts sign-in, and onActivityResult makes the same choice once sign-in succeeds.
     */
    final void checkBackupState() {
        if (preferences.prefs.getBoolean(preferences.loggedIn, false)) {
            com.github.a.a.DriveBackup client = com.github.a.a.DriveBackup.init(context, database, FragmentSyncFinal.this);
            com.github.a.a.DriveBackup.debug = DebugLog.enabled;
            if (restoreRequested) com.github.a.a.DriveBackup.findBackup(); else client.backUp();
        } else {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build();
            apiClient = new GoogleApiClient.Builder(context)
                    .enableAutoManage((FragmentActivity) context, SignInFailedLogListener.instance)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            startSignIn();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.log("FragmentSyncFinal", "resultCode --> " + resultCode);
        // Result of the Google sign-in started in startSignIn()
        if (requestCode == 34) {
            // Only a successful sign-in continues. With network, it turns backup on and repeats
            // checkBackupState's choice between findBackup and backUp. Without network, it closes
            // the progress dialog and shows a toast.
            if (resultCode == Activity.RESULT_OK) {

                Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (AppUtils.isNetworkConnected(context)) {
                    preferences.setBackupOn(true);
                    com.github.a.a.DriveBackup client = com.github.a.a.DriveBackup.init(context, database, FragmentSyncFinal.this);
                    com.github.a.a.DriveBackup.debug = DebugLog.enabled;
                    if (restoreRequested) {
                        com.github.a.a.DriveBackup.findBackup();
                    } else {
                        client.backUp();
                    }
                } else {
                    AppUtils.dismissDialog(progressDialog);
                    DebugLog.log("handleSignInResult", " Internet not Available");
                    Toast.makeText(context, context.getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
                }
                // Runs after any successful sign-in, online or not. The activity's own intent is
                // pointed at BackUp_Service and enqueued; Intent.setComponent changes that intent
                // in place.
                ComponentName componentName = new
                        ComponentName(context.getPackageName(), BackUp_Service.class.getName());
                BackUp_Service.enqueue(context, ((Activity) context).getIntent().setComponent(componentName));
            } else {
                // A cancelled or failed sign-in only closes the progress dialog and leaves
                // preferences unchanged.
                AppUtils.dismissDialog(progressDialog);
            }
        } else {
            // Any other request code turns backup off, closes the dialog and shows the no-network
            // message.
            preferences.setBackupOn(false);
            AppUtils.dismissDialog(progressDialog);
            Toast.makeText(context, context.getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
        }
    }

    private void startSignIn() {
        // The request code passed here must match the one onActivityResult checks.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        startActivityForResult(signInIntent, 34);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Created before any view exists because onCreateView and the package listeners read
        // preferences and database directly.
        preferences = new UserPreferences(context);
        database = DatabaseHelper.getInstance(context);

    }

    @Override
    public final void onBackupFound(InputStream is) {
        // Ignored unless a restore was requested. The stream goes to RestoreConfirmedListener and
        // is read only if the user confirms.
        if (restoreRequested) {
            AppUtils.dismissDialog(progressDialog);
            new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                    .setContentText(context.getResources().getString(R.string.txtWanttoRestore))
                    .setTitleText(context.getResources().getString(R.string.txtAlert))
                    .setConfirmText(context.getResources().getString(R.string.txtYes))
                    .setConfirmClickListener(
                            new RestoreConfirmedListener(this, is))
                    .setCancelText(context.getResources().getString(R.string.txtNo))
                    .setCancelClickListener(new RestoreCancelListener(this)).showCancelButton(true).show();
        }
    }

    @Override
    public final void onMultipleAdsLoaded(List<com.google.android.gms.ads.formats.UnifiedNativeAd> nativeAds) {

    }

    @Override
    public final void onSingleAdLoaded() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdLoadFailed() {
        // Retries the load once and re-registers this fragment as the callback. A second failure
        // leaves the container hidden.
        if (adRetryAllowed) {
            adRetryAllowed = false;
            MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout,
                    adContainer, 2);
            MainActivity.adManager.nativeAdCallback = this;
        }

    }

    @Override
    public final void onNoBackup() {
        // The progress dialog stays up behind this warning until BackupNoneConfirmListener closes
        // it on OK.
        if (restoreRequested) {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText(context.getResources().getString(R.string.txtNoBackUp))
                    .setConfirmText(context.getResources().getString(cn.pedant.SweetAlert.R.string.dialog_ok))
                    .setConfirmClickListener(
                            new BackupNoneConfirmListener(this))
                    .showCancelButton(false);
            dialog.show();
        }
    }

    @Override
    public final void onClick(View v) {
        // Both rows need network and a confirmation first. Yes hands off to BackupConfirmListener
        // or RestoreConfirmListener; No only dismisses the alert.
        if (v == backupLayout) {
            if (AppUtils.isNetworkConnected(context)) {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setContentText(context.getResources().getString(R.string.txtRestoreConfirm))
                        .setConfirmText(context.getResources().getString(R.string.txtYes))
                        .setTitleText(context.getResources().getString(R.string.txtAlert))
                        .setConfirmClickListener(new BackupConfirmListener(this))
                        .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                        .setCancelText(context.getResources().getString(R.string.txtNo))
                        .showCancelButton(true);
                dialog.show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
            }
        } else if (v == restoreLayout) {
            if (AppUtils.isNetworkConnected(context)) {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setContentText(context.getResources().getString(R.string.txtRestoreConfirm))
                        .setConfirmText(context.getResources().getString(R.string.txtYes))
                        .setTitleText(context.getResources().getString(R.string.txtAlert))
                        .setConfirmClickListener(new RestoreConfirmListener(this))
                        .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                        .setCancelText(context.getResources().getString(R.string.txtNo))
                        .showCancelButton(true);
                dialog.show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
