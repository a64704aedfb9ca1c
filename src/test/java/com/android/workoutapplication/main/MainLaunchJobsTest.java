/*
 * Drives MainActivity's launch under Robolectric and checks what it leaves behind: the exercise
 * catalog and schedule rows, today's weekly goal, the stored daily config, the update and rate
 * dialogs, and the reminder and backup jobs and alarms. Each test first finishes a profile with
 * profileDone, then launches Main with startMain, and reads the results back through the shared
 * db() and prefs() helpers. The static helpers one, count and updateDialog are also used by
 * MainRulesJobsTest. Before every test, forgetServiceQueues runs so that work enqueued by an
 * earlier test does not appear as pending here.
 */
package com.android.workoutapplication.main;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.reminder.BackUp_Service;
import com.android.workoutapplication.reminder.Reminder_Service;
import com.phoenix.workoutapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import configserver.ConfigServer;

/** Jobs 8-13: what Main does on launch (catalog, weekly plan, config, update gate, rate prompt, alarms and jobs). */
@RunWith(RobolectricTestRunner.class)
public class MainLaunchJobsTest {

    /**
     * Returns column 0 of the first row as a string, or null when the query yields no rows;
     * try-with-resources closes the cursor even when an assertion later fails.
     */
    static String one(String sql) {
        try (Cursor c = db().getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static int count(String table, String where) {
        // The where text is pasted in verbatim, so callers quote their own literals, as the
        // goal_date check does. COUNT(*) always returns exactly one row, so parseInt never sees
        // null here.
        return Integer.parseInt(one("SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where)));
    }

    @Before
    public void freshStatics() throws Exception {
        forgetServiceQueues();
    }

    @Test
    public void job8_firstRunFillsMenCatalogAndSchedule() {
        // With argument 0 the launch fills the 111-exercise catalog checked below; with argument 1
        // it fills the 150-exercise catalog of the next test.
        profileDone(0);
        startMain();
        assertEquals(111, count("tbl_exercise", null));
        assertEquals(28, count("tbl_workout_detail", null));
        // JUMPING JACKS, type 3: beginner 30 s, intermediate 30 s, advanced 60 s, its six frames, a warm-up.
        assertEquals("3|1|30|1|1|30|1|1|60|1|1|2131231025,2131231027,2131231026,2131231024,2131231026,2131231027",
                one("SELECT exercise_type||'|'||exercise_beginner||'|'||exercise_beginner_duration||'|'||exercise_beginner_isSeconds"
                        + "||'|'||exercise_intermediate||'|'||exercise_intermediate_duration||'|'||exercise_intermediate_isSeconds"
                        + "||'|'||exercise_advanced||'|'||exercise_advanced_duration||'|'||exercise_advanced_isSeconds"
                        + "||'|'||exercise_isWarmup||'|'||exercise_image FROM tbl_exercise WHERE exercise_name='JUMPING JACKS'"));
        // The exerciseAdded flag is set once the catalog has been written.
        assertTrue(prefs().prefs.getBoolean(prefs().exerciseAdded, false));
    }

    @Test
    public void job8_womenGetTheirOwnCatalog() {
        profileDone(1);
        startMain();
        assertEquals(150, count("tbl_exercise", null));
        // In the women's schedule, the row for 7 training days and day 7 holds its workout types
        // as the comma list "1,2,4".
        assertEquals("1,2,4", one("SELECT workout_detail_workout_type FROM tbl_workout_detail"
                + " WHERE workout_detail_training_days=7 AND workout_detail_day=7"));
    }

    @Test
    public void job9_todaysWeeklyGoalIsPlannedFromTheSchedule() {
        // A single launch writes the plan in three places: the static weekWorkouts list, six
        // tbl_goal rows dated today, and six type-3 exercises flagged as taken in goal.
        UserPreferences prefs = profileDone(0);
        startMain();
        // 5 training days a week (default), day 1: six type-3 exercises (schedule "3", 5, 1, 6).
        assertEquals(6, MainActivity.weekWorkouts.size());
        assertEquals(6, count("tbl_goal", "goal_date='" + today() + "' AND goal_trainingPlanType=3"));
        assertEquals(6, count("tbl_exercise", "exercise_istakenInGoal=1 AND exercise_type=3"));
        assertEquals(today(), prefs.getGoalSetDate());
        assertEquals(1, prefs.getCurrentDay());
        // Exercise ids must strictly increase, so the plan lists exercises in id order and never
        // repeats one.
        for (int i = 1; i < 6; i++) {
            assertTrue(MainActivity.weekWorkouts.get(i - 1).exercise.id < MainActivity.weekWorkouts.get(i).exercise.id);
        }

        // Jobs 9, 23: with the week starting today and one training day, yesterday's plan lies in the last week.
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_date = ?", new Object[]{dayFromToday(-1)});
        // The week now starts on today's DAY_OF_WEEK with one training day, so goal rows moved to
        // yesterday fall before this week begins.
        prefs.editor.putInt(prefs.weekStartDay, Calendar.getInstance().get(Calendar.DAY_OF_WEEK)).putInt(prefs.weeklyTrainingDays, 1).commit();
        // Clearing the goal date lets refreshWeekGoals plan again on the same day.
        prefs.setGoalSetDate("");
        MainActivity.refreshWeekGoals();
        // The current day restarts at 1 because no goal lies in the new week.
        assertEquals("a new week begins", 1, prefs.getCurrentDay());
        assertFalse(MainActivity.weekWorkouts.isEmpty());
    }

    @Test
    public void job10_dailyConfigFromTheServerIsStored() throws Exception {
        // Port 0 takes any free port; getBaseUrl then reports the address that Main is pointed at
        // through the KConfigBaseUrl key.
        ConfigServer server = new ConfigServer();
        server.start(0);
        try {
            UserPreferences prefs = profileDone(0);
            // Removing apiCallToday makes today's config call due.
            prefs.editor.remove(prefs.apiCallToday).putString("KConfigBaseUrl", server.getBaseUrl()).commit();
            startMain();
            // The server answer arrives off the launch path, so the test waits until the date is
            // stored before it reads the values.
            waitFor(() -> today().equals(prefs().getApiCallToday()));
            assertEquals(today(), prefs.getApiCallToday());
            // 3600 differs from the offline default of 7200, which shows that the served answer
            // was applied rather than the fallback.
            assertEquals(3600, prefs.getBlockAdsTime());
            assertEquals(172800, prefs.prefs.getInt(prefs.rateCompulsorySec, 0));
            assertTrue(prefs.prefs.getString(prefs.playStoreText, "").startsWith("I am using this workout app"));
            assertEquals("com.easy.manage.wallet", prefs.prefs.getString(prefs.marketBundleId, null));
            assertEquals("Download", prefs.prefs.getString(prefs.marketType, null));
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave its port
            // open.
            server.stop();
        }
    }

    @Test
    public void job10_offlineTakesTheBuiltInDefaults() {
        UserPreferences prefs = profileDone(0);
        prefs.editor.remove(prefs.apiCallToday).commit();
        // A null active network makes the device look offline. Main then stores the built-in
        // defaults during launch, so no waitFor is needed below.
        shadowOf((android.net.ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startMain();
        assertEquals(today(), prefs.getApiCallToday());
        assertEquals(7200, prefs.prefs.getInt(prefs.blockAdsTime, 0));
        assertEquals(86400, prefs.prefs.getInt(prefs.rateCompulsorySec, 0));
        assertEquals("managewallet", prefs.getMarketPath());
    }

    static Dialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing and contains txtOk counts as the update dialog. A
        // dismissed dialog, or no dialog at all, yields null.
        return d != null && d.isShowing() && d.findViewById(R.id.txtOk) != null ? d : null;
    }

    @Test
    public void job11_hardUpdateIsAGateOnlyUpdatePasses() {
        UserPreferences prefs = profileDone(0);
        // A served version of 2 is above the installed version of 1, and hardUpdate set to 1 makes
        // the update mandatory.
        prefs.editor.putInt(prefs.currentVersion, 2).putInt(prefs.hardUpdate, 1).commit();
        MainActivity a = startMain();
        Dialog d = updateDialog();
        assertNotNull(d);
        assertEquals("UPDATE", ((TextView) d.findViewById(R.id.txtOk)).getText().toString());
        // A mandatory update offers no cancel button.
        assertEquals(View.GONE, d.findViewById(R.id.txtCancel).getVisibility());
        // Back is pressed and the looper is idled; the dialog must still be showing afterwards.
        d.onBackPressed();
        idle(300);
        assertTrue(d.isShowing());
        // UPDATE opens the store page for this package but leaves the dialog up, so the app stays
        // blocked.
        d.findViewById(R.id.txtOk).performClick();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=" + a.getPackageName(), market.getDataString());
        assertTrue(d.isShowing());
    }

    @Test
    public void job11_softUpdateCanBeSkipped() {
        UserPreferences prefs = profileDone(0);
        // hardUpdate is left unset, so the update is optional.
        prefs.editor.putInt(prefs.currentVersion, 2).commit();
        startMain();
        Dialog d = updateDialog();
        assertNotNull(d);
        assertEquals("UPDATE NOW", ((TextView) d.findViewById(R.id.txtOk)).getText().toString());
        TextView skip = d.findViewById(R.id.txtCancel);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Skipping dismisses the dialog; the next launch at the same served version must not show
        // it again.
        skip.performClick();
        assertFalse(d.isShowing());
        startMain();
        assertNull("a skipped version is not offered again", updateDialog());
        // Raising the served version past the skipped one brings the dialog back.
        prefs.editor.putInt(prefs.currentVersion, 3).commit();
        startMain();
        assertNotNull("a later version is", updateDialog());
    }

    @Test
    public void job12_ratePromptOnceItsTimeHasPassed() {
        UserPreferences prefs = profileDone(0);
        prefs.setExerciseAdded(true);
        // Dates are stored in this English pattern. With the install time now and the last prompt
        // time two minutes ago, the prompt is due.
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        prefs.setInstallTime(f.format(new Date()));
        prefs.setLastRatePopupDate(f.format(new Date(System.currentTimeMillis() - 120_000)));
        MainActivity a = startMain();
        // The rate prompt is looked for only after idling 5000 ms.
        idle(5000);
        android.app.AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        assertTrue(rate.isShowing());
        // The positive button marks the review as given and opens the store page for this package.
        rate.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertTrue(prefs.isReviewGiven());
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());
        // The next prompt is due KRateCompulsoryTimeSec (default one day) from now.
        long next = com.android.workoutapplication.widget.AppUtils.parseDate(prefs.getLastRatePopupDate(),
                "EEE MMM dd HH:mm:ss zzz yyyy").getTime();
        // The next prompt time must lie 86,400,000 ms (one day) ahead of now, with a tolerance of
        // 60 s for the test's own run time.
        assertTrue(Math.abs(next - System.currentTimeMillis() - 86_400_000L) < 60_000);
    }

    /**
     * Stands in for the system running enqueued work: the service is set up through Robolectric,
     * and its non-public onHandleWork is called by reflection with an empty Intent. asSubclass
     * throws if the class is not a Service.
     */
    static void runWork(Class<?> service) throws Exception {
        Object s = Robolectric.setupService(service.asSubclass(android.app.Service.class));
        Method m = service.getDeclaredMethod("onHandleWork", Intent.class);
        m.setAccessible(true);
        m.invoke(s, new Intent());
    }

    @Test
    public void job13_remindersAndBackupArmedOnLaunch() throws Exception {
        // The alarm and backup flags are checked later, so the catalog is marked as added and
        // backup is switched on before launch.
        UserPreferences prefs = profileDone(0);
        prefs.setExerciseAdded(true);
        prefs.setBackupOn(true);
        // One reminder at 08:00 on all seven days, so a reminder exists for any day of the week.
        Info reminder = new Info();
        reminder.time = "08:00";
        reminder.days = "1,2,3,4,5,6,7";
        db().saveReminder(reminder);
        startMain();
        assertTrue(prefs.isAlarmOn());
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Launch enqueues the reminder service under job id 88 and the backup service under job id
        // 55.
        assertEquals(Reminder_Service.class.getName(), jobs.getPendingJob(88).getService().getClassName());
        assertEquals(BackUp_Service.class.getName(), jobs.getPendingJob(55).getService().getClassName());
        // The system then runs the queued work: the periodic reminder job and both alarms are set.
        runWork(Reminder_Service.class);
        runWork(BackUp_Service.class);
        // Running the reminder work schedules job 2013.
        assertNotNull(jobs.getPendingJob(2013));
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Two alarms are scheduled: one from the reminder work and one from the backup work.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }
}
