/*
 * Launches SplashActivity with different stored preferences and follows what it starts: the
 * TedPermissionActivity storage prompt, then LoginActivity or MainActivity after its wait.
 * answerPrompt plays the user's answer into the prompt activity and, when allowed, grants the
 * permissions on the application so later permission checks agree. The usage-file tests install
 * the partner package, set the market type and grant storage up front, then read the JSON file the
 * splash writes under external storage.
 */
package com.android.workoutapplication.firstrun;

import static com.android.workoutapplication.AppTestSupport.app;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static com.android.workoutapplication.AppTestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;

import com.android.workoutapplication.LoginActivity;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.SplashActivity;
import com.android.workoutapplication.preferences.UserPreferences;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.phoenix.workoutapplication.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Jobs 1 and 2: the launch through the splash and its storage-permission gate, and the partner-app usage file. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    /**
     * These permissions are granted up front by tests that must skip the permission prompt.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /** Answers the TedPermission stand-in's system prompt as a user would. */
    private static void answerPrompt(Intent request, boolean allow) {
        // Built from the intent the splash started, so it asks for exactly the permissions the
        // splash requested.
        TedPermissionActivity ted = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(ted).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Only an allowed answer changes the application's grants; a denial leaves the permissions
        // ungranted for the splash's next check.
        if (allow) shadowOf(app()).grantPermissions(asked.requestedPermissions);
        ted.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private static String component(Intent intent) {
        // Returns null for a missing intent or one without a component instead of throwing.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void job1_firstLaunchColoursByGenderStampsInstallTimeAsksStorageThenOpensLogin() throws Exception {
        // Gender 1 selects the woman's splash background that is checked below.
        prefs().setGender(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        int bg = ((ColorDrawable) splash.findViewById(R.id.relSplash).getBackground()).getColor();
        assertEquals(app().getResources().getColor(R.color.colorSplashBgWoman), bg);
        // parse throws ParseException, failing the test, unless the install time was stamped in
        // Date.toString's format.
        new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH).parse(prefs().getInstallTime());

        // The first thing started is the permission prompt, before any wait.
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), component(request));
        answerPrompt(request, true);
        // Waits past the splash's delay so that its start of the next screen happens.
        idle(2100);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), component(next));
        // The flags are masked, so other flags on the intent do not fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void job1_deniedStorageIsAskedAgainAndNothingOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPrompt(shadowOf(splash).getNextStartedActivity(), false);
        idle(2100);

        // A denial leads to the prompt being started again.
        assertEquals(TedPermissionActivity.class.getName(), component(shadowOf(splash).getNextStartedActivity()));
        // Drains the rest of the started-activity queue to make sure Login was never opened.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginActivity.class.getName(), component(started));
        }
        assertFalse(splash.isFinishing());
    }

    /** The routing flag: a finished profile sends a later launch to Main; the first install time is kept. */
    @Test
    public void job1_laterLaunchWithProfileGoesToMainAndKeepsInstallTime() {
        UserPreferences prefs = prefs();
        prefs.setIntroAdded(true);
        prefs.setInstallTime("Mon Jan 01 08:00:00 UTC 2024");
        // The permissions are already granted, so no prompt is started.
        shadowOf(app()).grantPermissions(STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int bg = ((ColorDrawable) splash.findViewById(R.id.relSplash).getBackground()).getColor();
        // With no gender stored, the splash uses the default background colour.
        assertEquals(app().getResources().getColor(R.color.colorSplashBg), bg);
        // Nothing is started before the wait runs.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(2100);

        assertEquals(MainActivity.class.getName(), component(shadowOf(splash).getNextStartedActivity()));
        // A stored install time is not overwritten on later launches.
        assertEquals("Mon Jan 01 08:00:00 UTC 2024", prefs().getInstallTime());
    }

    private static File usageFile() {
        return new File(Environment.getExternalStorageDirectory(), "managewallet/com_easy_manage_wallet.txt");
    }

    private static void partnerInstalled(String marketType) {
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.easy.manage.wallet";
        // Registers the package with the shadow package manager so the app sees the partner as
        // installed.
        shadowOf(app().getPackageManager()).installPackage(partner);
        UserPreferences prefs = prefs();
        // commit writes synchronously, so the splash built next reads this market type.
        prefs.editor.putString(prefs.marketType, marketType).commit();
        shadowOf(app()).grantPermissions(STORAGE);
    }

    @Test
    public void job2_downloadMarketWritesUsageFileUnderExternalStorage() throws Exception {
        partnerInstalled("Download");
        Robolectric.buildActivity(SplashActivity.class).setup();

        JSONArray apps = new JSONObject(new String(Files.readAllBytes(usageFile().toPath()), StandardCharsets.UTF_8)).getJSONArray("Apps");
        assertEquals(1, apps.length());
        // The file holds one entry for this app, dated with today's date text.
        assertEquals(app().getPackageName(), apps.getJSONObject(0).getString("App"));
        assertEquals(today(), apps.getJSONObject(0).getString("Date"));
    }

    /** Rules of the usage file: an existing file keeps other apps' entries and gets this app's date renewed; other market types write nothing. */
    @Test
    public void job2_existingFileIsMergedAndOtherMarketTypesWriteNothing() throws Exception {
        partnerInstalled("Click");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The Click market type writes no file at all.
        assertFalse(usageFile().exists());

        // Installs the partner again and switches the market type to Download, then seeds a file
        // that already holds this app (dated 01/01/2020) and another app.
        partnerInstalled("Download");
        usageFile().getParentFile().mkdirs();
        Files.write(usageFile().toPath(), ("{\"Apps\":[{\"App\":\"" + app().getPackageName() + "\",\"Date\":\"01/01/2020\"},"
                + "{\"App\":\"com.other.app\",\"Date\":\"02/02/2020\"}]}").getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(SplashActivity.class).setup();

        JSONArray apps = new JSONObject(new String(Files.readAllBytes(usageFile().toPath()), StandardCharsets.UTF_8)).getJSONArray("Apps");
        // There are still two entries: this app's existing entry is updated in place, not appended
        // a second time.
        assertEquals(2, apps.length());
        String mine = null;
        for (int i = 0; i < apps.length(); i++) {
            JSONObject entry = apps.getJSONObject(i);
            if (entry.getString("App").equals(app().getPackageName())) mine = entry.getString("Date");
            else assertEquals("02/02/2020", entry.getString("Date"));
        }
        assertEquals(today(), mine);
    }
}
