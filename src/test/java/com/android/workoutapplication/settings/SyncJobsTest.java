/*
 * Drives MainActivity to the Sync screen under Robolectric and checks what sign-in, the backup
 * frequency switches, Back up now and Restore leave behind in prefs, the database, the scheduled
 * alarms and the local backup folder. Each job test begins with openSync(), which starts Main on
 * that screen. Sign-in results are then fed back by answerSignIn(), and dialogs are driven through
 * latestSweet() and confirm(). The rule tests at the end skip the UI. They fire BackUpBroadcast or
 * BackUp_Service directly and read the re-armed alarm from the shadow AlarmManager. All tests
 * share the app, db() and prefs() objects from AppTestSupport, so each test sets up the state it
 * asserts on.
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.app;
import static com.android.workoutapplication.AppTestSupport.db;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static com.android.workoutapplication.AppTestSupport.profileDone;
import static com.android.workoutapplication.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.reminder.BackUpBroadcast;
import com.android.workoutapplication.reminder.BackUp_Service;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

/** Sync jobs 56-59: sign-in and upload on opening Sync, the backup frequency, Back up now, Restore. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * One hour in milliseconds (3,600,000), the unit for the expected alarm intervals: 24 h is
     * 86,400,000 ms, 168 h (a week) is 604,800,000 ms and 720 h (30 days) is 2,592,000,000 ms.
     */
    private static final long HOUR = 3600_000L;

    // --- helpers -------------------------------------------------------------------------------------------

    private MainActivity openSync() {
        // The catalog is not needed here: marking it stored keeps Main's catalog task (and its db race) out.
        profileDone(0).editor.putBoolean(prefs().exerciseAdded, true).commit();
        // Every job test calls this first. sync(), answerSignIn() and the
        // Linear_Backup/Linear_Restore clicks all expect Main to be on this screen with its
        // sign-in request already queued.
        MainActivity main = startMain();
        // Index 5 is the screen whose fragment sync() later casts to FragmentSyncFinal from
        // main_frame.
        main.navigateTo(5);
        idle(500);
        return main;
    }

    /**
     * The cast fails with ClassCastException if main_frame holds any other fragment, so call this
     * only after openSync().
     */
    private FragmentSyncFinal sync(MainActivity main) {
        return (FragmentSyncFinal) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** Runs the sign-in stand-in the Sync screen started and hands its answer back, as Android does. */
    private boolean answerSignIn(MainActivity main) {
        // Pulls started-for-result intents off the shadow queue one by one and drops every one
        // that is not for SignInActivity. A second call therefore finds only sign-ins started
        // after the first.
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (SignInActivity.class.getName().equals(request.intent.getComponent().getClassName())) {
                // Builds SignInActivity with the very intent Main sent, and runs setup() so it can
                // set a result code and intent.
                SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
                // receiveResult routes that code and intent back to Main's onActivityResult with
                // the request code Main used, so the Sync screen reacts as if the user had signed
                // in.
                shadowOf(main).receiveResult(request.intent, shadowOf(signIn).getResultCode(),
                        shadowOf(signIn).getResultIntent());
                idle(500);
                return true;
            }
        }
        // False means the queue ran dry without a sign-in request, which the job tests assert
        // against.
        return false;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only false changes anything: it clears the shadow's active network info so the app sees
        // no connection. True leaves the network state as it was.
        if (!online) shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static File backupCopy() {
        // Must match the path DriveBackup writes: <files dir>/drive-backup/<database name>. If
        // either side changes, the existence checks below look at the wrong file.
        return new File(new File(app().getFilesDir(), "drive-backup"), db().getDatabaseName());
    }

    private static SweetAlertDialog latestSweet() {
        // Casts the newest dialog of any kind, so a plain Dialog shown last would throw here
        // instead of failing an assertion.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(SweetAlertDialog dialog) {
        // Clicks the SweetAlert confirm button itself rather than dismissing the dialog, so
        // whatever the screen attached to that button runs. The idle(1500) that follows gives that
        // work its turn before the next dialog or assertion is read.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle(1500);
    }

    /**
     * Only the weight differs between calls, so restore tests tell the backed-up profile (70) from
     * the later one (95) by weight alone.
     */
    private static Stats profile(double weight) {
        Stats stats = new Stats();
        stats.name = "Sam";
        stats.weight = weight;
        stats.height = 180;
        stats.weightParam = "KG";
        stats.heightParam = "CM";
        stats.workoutType = 1;
        return stats;
    }

    /**
     * A reminder saved after the backup; once restored, getAllReminders() must be empty again.
     */
    private static Info reminder() {
        Info info = new Info();
        info.time = "08:00";
        info.days = "1,2,3";
        return info;
    }

    /** Runs the queued BackUp_Service work as the job scheduler would. */
    private static void runBackupService() throws Exception {
        BackUp_Service service = Robolectric.buildService(BackUp_Service.class).create().get();
        // getDeclaredMethod only finds onHandleWork if BackUp_Service itself declares it (an
        // inherited one gives NoSuchMethodException). setAccessible lets the test call it without
        // the scheduler.
        Method work = BackUp_Service.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // An empty Intent is passed, so the work may not depend on any extras.
        work.invoke(service, new Intent());
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static ShadowAlarmManager.ScheduledAlarm backupAlarm() {
        ShadowAlarmManager.ScheduledAlarm found = null;
        // Matches alarms by the component of the PendingIntent's saved intent. If several target
        // BackUpBroadcast, the last one listed wins, and null means none is armed.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent target = shadowOf(alarm.operation).getSavedIntent();
            if (BackUpBroadcast.class.getName().equals(target.getComponent().getClassName())) found = alarm;
        }
        return found;
    }

    /** Delivers the backup alarm's broadcast to the receiver the manifest names and returns the alarm it re-arms. */
    private static ShadowAlarmManager.ScheduledAlarm fireBackupAlarm() {
        // Calls getNextScheduledAlarm once per scheduled alarm to empty the shadow's list. After
        // that, any backup alarm found was armed by this onReceive, and null means it re-armed
        // nothing.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) alarms().getNextScheduledAlarm();
        // Calls the receiver directly with an explicit intent instead of sending a broadcast, so
        // no manifest lookup or delivery queue is involved.
        new BackUpBroadcast().onReceive(app(), new Intent(app(), BackUpBroadcast.class));
        return backupAlarm();
    }

    // --- jobs ----------------------------------------------------------------------------------------------

    /** Job 56: opening Sync online signs in (stand-in), turns backup on and uploads the database copy. */
    @Test
    public void openingSyncSignsInAndUploads() {
        MainActivity main = openSync();
        // Checking that no copy exists before the sign-in answer proves the file found afterwards
        // was written because of that answer.
        assertFalse(backupCopy().exists());
        assertTrue("sign-in started", answerSignIn(main));
        assertTrue(prefs().isBackupOn());
        assertTrue("backup copy written", backupCopy().isFile());
        assertTrue(backupCopy().length() > 0);
        // Upload alone is not enough: the service must also be queued with the JobScheduler under
        // id 55.
        assertNotNull("BackUp_Service queued (job 55)", app().getSystemService(JobScheduler.class).getPendingJob(55));
    }

    /** Job 56: the network gone when the sign-in answer comes back → the NoNetwork message, nothing uploaded. */
    @Test
    public void signInAnswerOfflineShowsNoNetwork() {
        MainActivity main = openSync();
        // The network is cut after the screen opened and before the answer arrives, so the offline
        // branch is the one taken when the result comes back.
        setOnline(false);
        assertTrue(answerSignIn(main));
        assertEquals(main.getString(R.string.NoNetwork), ShadowToast.getTextOfLatestToast());
        assertFalse(backupCopy().exists());
    }

    /** Job 57: Weekly switch → stored as the only frequency; the armed backup alarm then comes back a week later. */
    @Test
    public void weeklySwitchIsStoredAndArmsWeeklyAlarm() {
        MainActivity main = openSync();
        // Signing in first turns backup on. Without that, firing the alarm below would re-arm
        // nothing and next would be null.
        answerSignIn(main);
        FragmentSyncFinal sync = sync(main);
        sync.switchWeekly.performClick();
        assertTrue(prefs().isWeekly());
        // The frequency flags are exclusive: picking Weekly must clear Daily, Never and Monthly in
        // prefs as well as on the switches.
        assertFalse(prefs().isDaily() || prefs().isNever() || prefs().isMonthly());
        assertTrue(sync.switchWeekly.isChecked());
        assertFalse(sync.switchDaily.isChecked());

        // The clock is read before firing, so the expected gap is 604,800,000 ms plus the few
        // milliseconds the receiver takes, well inside the 60,000 ms tolerance.
        long before = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm next = fireBackupAlarm();
        assertNotNull(next);
        assertEquals(168 * HOUR, next.triggerAtTime - before, 60_000);
    }

    /** Job 58: Back up now → confirm → the backup copy is written (signed in from the first run). */
    @Test
    public void backUpNowWritesTheCopy() {
        MainActivity main = openSync();
        // Marks the user signed in directly instead of answering the pending sign-in, so no upload
        // happens before Back up now.
        prefs().setLoggedIn(true);
        // Saves a profile so the database file exists and has content for the copy.
        db().saveUserProfile(profile(70));
        ((View) main.findViewById(R.id.Linear_Backup)).performClick();
        // The first SweetAlert asks whether to back up; only confirming it writes the copy.
        confirm(latestSweet());
        assertTrue(backupCopy().isFile());
    }

    /** Job 59: Restore → confirm → "restore?" → yes: the database comes back from the copy, Is_Restored stored. */
    @Test
    public void restoreReplacesDatabaseFromCopy() {
        MainActivity main = openSync();
        prefs().setLoggedIn(true);
        db().saveUserProfile(profile(70));
        // Makes the copy with weight 70 directly, without going through the screen.
        com.github.a.a.DriveBackup.init(app(), db(), sync(main)).backUp();
        // These two writes come after the copy. A restore that works must undo both: weight back
        // to 70 and no reminders.
        db().saveUserProfile(profile(95));
        db().saveReminder(reminder());

        main.findViewById(R.id.Linear_Restore).performClick();
        // The first confirm starts the search for a copy. When one is found, a second dialog asks
        // whether to restore, and its text is checked next.
        confirm(latestSweet());
        SweetAlertDialog ask = latestSweet();
        assertEquals(main.getString(R.string.txtWanttoRestore), ask.getContentText());
        confirm(ask);

        assertEquals(70.0, db().getUserProfile().weight, 0.001);
        assertEquals("rows written after the backup are gone", 0, db().getAllReminders().size());
        // Is_Restored is read straight from the SharedPreferences under the key prefs().restored,
        // with false when absent.
        assertTrue(prefs().prefs.getBoolean(prefs().restored, false));
        assertEquals(main.getString(R.string.txtBackupRestored), ShadowToast.getTextOfLatestToast());
    }

    /** Job 59 before sign-in: Restore → confirm → sign-in answer → yes: the copy comes back, not overwritten first. */
    @Test
    public void restoreThroughSignInKeepsTheCopy() {
        MainActivity main = openSync();
        // The sign-in from opening the screen is answered, and its upload runs, before the
        // weight-70 profile exists, so that upload cannot be the copy used later.
        answerSignIn(main);
        db().saveUserProfile(profile(70));
        com.github.a.a.DriveBackup.init(app(), db(), sync(main)).backUp();
        db().saveUserProfile(profile(95));

        main.findViewById(R.id.Linear_Restore).performClick();
        confirm(latestSweet());
        // Restore starts a second sign-in. If answering it uploaded the current weight-95 database
        // over the copy, the weight check below would read 95 instead of 70.
        assertTrue("sign-in started", answerSignIn(main));
        confirm(latestSweet());
        assertEquals(70.0, db().getUserProfile().weight, 0.001);
    }

    /** Job 59: no copy there → the code's "No backup" message; confirming it leaves restored off. */
    @Test
    public void restoreWithoutCopySaysNoBackup() {
        MainActivity main = openSync();
        // Sign-in is marked done but never answered, so nothing has been uploaded and the backup
        // folder stays empty.
        prefs().setLoggedIn(true);
        main.findViewById(R.id.Linear_Restore).performClick();
        // With no copy, the dialog after this confirm carries txtNoBackUp instead of the restore
        // question.
        confirm(latestSweet());
        SweetAlertDialog none = latestSweet();
        assertEquals(main.getString(R.string.txtNoBackUp), none.getContentText());
        confirm(none);
        assertFalse(prefs().prefs.getBoolean(prefs().restored, false));
    }

    /** Restore found a copy but the user answers No: the data stays as it is and restored stays off. */
    @Test
    public void restoreDeclinedKeepsData() {
        MainActivity main = openSync();
        prefs().setLoggedIn(true);
        db().saveUserProfile(profile(70));
        com.github.a.a.DriveBackup.init(app(), db(), sync(main)).backUp();
        db().saveUserProfile(profile(95));
        main.findViewById(R.id.Linear_Restore).performClick();
        confirm(latestSweet());
        // The restore question must offer a visible No button. Clicking cancel_button takes the
        // decline path instead of the confirm one.
        View no = latestSweet().findViewById(cn.pedant.SweetAlert.R.id.cancel_button);
        assertEquals(View.VISIBLE, no.getVisibility());
        no.performClick();
        idle(1500);
        // Weight stays 95 because the weight-70 copy was not applied.
        assertEquals(95.0, db().getUserProfile().weight, 0.001);
        assertFalse(prefs().prefs.getBoolean(prefs().restored, false));
    }

    // --- rules ---------------------------------------------------------------------------------------------

    /** The frequency → next alarm interval rule: daily 24 h, monthly 30 days; never or backup off arms nothing. */
    @Test
    public void backupFrequencyGivesAlarmInterval() {
        // No activity is started: only prefs and the receiver take part.
        profileDone(0);
        prefs().setBackupOn(true);
        // A single start time serves all three checks. Each firing re-arms from the time it runs,
        // and the few milliseconds between firings stay inside the 60,000 ms tolerance.
        long before = System.currentTimeMillis();
        // Nothing sets a frequency before this first firing, and the setDaily(false) next shows
        // Daily is the one in force. One day ahead is 86,400,000 ms.
        assertEquals(24 * HOUR, fireBackupAlarm().triggerAtTime - before, 60_000);

        // Daily is cleared before Monthly is set, so only one frequency flag is true at each step.
        prefs().setDaily(false);
        prefs().setMonthly(true);
        // Monthly counts 30 days from the same start time: 720 × 3,600,000 = 2,592,000,000 ms.
        assertEquals(720 * HOUR, fireBackupAlarm().triggerAtTime - before, 60_000);

        prefs().setMonthly(false);
        prefs().setNever(true);
        // With Never, the receiver re-arms nothing, and fireBackupAlarm has already cleared the
        // earlier alarms, so null is expected.
        assertNull(fireBackupAlarm());

        prefs().setNever(false);
        prefs().setDaily(true);
        // Daily is back on, but backup itself is off. The result must still be null, so the off
        // switch overrides any frequency.
        prefs().setBackupOn(false);
        assertNull(fireBackupAlarm());
    }

    /** Backup on arms the backup alarm through BackUp_Service, unless the frequency is Never. */
    @Test
    public void backupServiceArmsAlarmUnlessNever() throws Exception {
        profileDone(0);
        prefs().setNever(true);
        runBackupService();
        // backupAlarm does not clear the schedule, so this null also ensures the later non-null
        // result comes only from the second run.
        assertNull(backupAlarm());

        prefs().setNever(false);
        runBackupService();
        assertNotNull(backupAlarm());
    }
}
