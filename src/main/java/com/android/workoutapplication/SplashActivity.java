/*
 * Shows a splash screen coloured by the stored gender, records the install time once, and checks
 * the two storage permissions. With both granted, MainActivity or LoginActivity opens two seconds
 * later, depending on the stored introAdded flag. Otherwise checkPermissions starts
 * TedPermissionActivity with permissionListener; a grant schedules the same delayed launch, and a
 * denial calls checkPermissions again.
 */
package com.android.workoutapplication;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.UsageTracker;
import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.TedPermissionBase;
import com.phoenix.workoutapplication.R;

public class SplashActivity extends AppCompatActivity {

    private UserPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        preferences = new UserPreferences(this);

        ImageView imgLady = (ImageView) findViewById(R.id.imgLady);
        ImageView imgWorkout = (ImageView) findViewById(R.id.imgWorkout);
        RelativeLayout relSplash = (RelativeLayout) findViewById(R.id.relSplash);

        // Gender 0 gets the default splash background; every other value gets the alternate
        // colour.
        if (preferences.getGender() == 0)
            relSplash.setBackgroundColor(getResources().getColor(R.color.colorSplashBg));
        else
            relSplash.setBackgroundColor(getResources().getColor(R.color.colorSplashBgWoman));

        // Any earlier filter is cleared, then both images are drawn white with SRC_ATOP, which
        // keeps their shape and replaces their colour.
        imgLady.setColorFilter(null);
        imgLady.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        imgWorkout.setColorFilter(null);
        imgWorkout.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        // The install time is written only while the stored value is empty, so later launches keep
        // the first date string.
        if (preferences.getInstallTime().equals("") || preferences.getInstallTime().isEmpty())
            preferences.setInstallTime(AppUtils.getCurrentDateString());

        AppUtils.applyStatusBarColor(SplashActivity.this);

        // If either storage permission is missing the flow goes through checkPermissions;
        // otherwise the launch is posted 2000 ms later on a Handler for this thread.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                android.support.v4.app.ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            checkPermissions();
        } else {
            new Handler().postDelayed(this::launchNextActivity, 2000);
        }

        // Record usage when the market app is installed and the market type is "Download"
        if (UsageTracker.isPackageInstalled(this, preferences.getMarketBundleId())
                && preferences.prefs.getString(preferences.marketType, "").equalsIgnoreCase("Download")) {
            UsageTracker.recordUsage(this);
        }
    }

    /**
     * Passed to TedPermission: a grant schedules the delayed launch, and a denial calls
     * checkPermissions again, so the request repeats until both permissions are granted.
     */
    com.gun0912.tedpermission.PermissionListener permissionListener = new com.gun0912.tedpermission.PermissionListener() {
        @Override
        public final void onPermissionGranted() {
            new Handler().postDelayed(() -> launchNextActivity(), 2000);
        }

        @Override
        public final void onPermissionDenied() {
            checkPermissions();
        }
    };

    /**
     * If introAdded is false or missing, Login opens; otherwise MainActivity opens.
     */
    final void launchNextActivity() {

        Intent intent = null;

        if (!preferences.prefs.getBoolean(preferences.introAdded, false))
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        else
            intent = new Intent(SplashActivity.this, MainActivity.class);

        // NEW_TASK plus CLEAR_TASK drops the splash from history, so back from the next screen
        // does not reopen it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // Requests the storage permissions through TedPermission
    public final void checkPermissions() {
        // Builds the request and starts TedPermissionActivity directly, copying the builder's
        // fields into intent extras.
        com.gun0912.tedpermission.PermissionBuilder builder = TedPermission.with(SplashActivity.this);
        builder.setPermissionListener(permissionListener);
        builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both checks pass here because the listener and permissions are set just above.
        if (builder.listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        if (com.gun0912.tedpermission.util.ObjectUtils.isEmpty(builder.permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        // Below API 23 there is no runtime request, so the grant callback runs at once and
        // schedules the delayed launch without a dialog.
        if (Build.VERSION.SDK_INT < 23) {
            builder.listener.onPermissionGranted();
            return;
        }
        // The extras carry the permissions, rationale and deny texts, the settings-button flag and
        // the package name under these string keys.
        Intent intent = new Intent(builder.context, TedPermissionActivity.class);
        intent.putExtra("permissions", builder.permissions);
        intent.putExtra("rationale_title", builder.rationaleTitle);
        intent.putExtra("rationale_message", builder.rationaleMessage);
        intent.putExtra("deny_title", builder.denyTitle);
        intent.putExtra("deny_message", builder.denyMessage);
        intent.putExtra("package_name", builder.context.getPackageName());
        intent.putExtra("setting_button", builder.hasSettingBtn);
        intent.putExtra("denied_dialog_close_text", builder.deniedCloseButtonText);
        intent.putExtra("rationale_confirm_text", builder.rationaleConfirmText);
        intent.putExtra("setting_button_text", builder.settingButtonText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The listener goes along with the start call so the result reaches permissionListener;
        // setFirstRequest is called for the same permissions afterward.
        TedPermissionActivity.startActivity(builder.context, intent, builder.listener);
        TedPermissionBase.setFirstRequest(builder.context, builder.permissions);
    }
}
