/*
 * Runs reminder and backup work directly, fires scheduled alarms through ShadowAlarmManager, then
 * checks the posted notification 1002, the jobs 88, 55 and 2013, and when the next alarm is due.
 * remindersAroundNow and days store reminders matching or missing the current day and minute.
 * runReminderService and runBackupService first assert that the job was enqueued, then call
 * onHandleWork the way the system would. fireNextAlarm fires the earliest alarm and idles, so the
 * receiver's broadcast runs before the test inspects the result; each alarm test needs work to
 * have been run first so that an alarm exists.
 */
package com.android.workoutapplication.reminder;

import static com.android.workoutapplication.AppTestSupport.forgetServiceQueues;
import static com.android.workoutapplication.AppTestSupport.startMain;
import static com.android.workoutapplication.AppTestSupport.app;
import static com.android.workoutapplication.AppTestSupport.db;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static com.android.workoutapplication.AppTestSupport.profileDone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.preferences.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Jobs 67-69: the reminder minute alarm and its notification, the scheduled backup, and the re-arming on Main's start,
 * boot and time change. Work the app enqueues is run as the system would run it; alarms are fired through the alarm
 * manager, so their broadcasts reach the receivers the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmJobsTest {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1 in Calendar.
     */
    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    @Before
    public void forgetEnqueuersOfEarlierTests() throws Exception {
        forgetServiceQueues();
    }

    private static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    private static JobScheduler jobs() {
        return (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Reminders at this minute and the next (so a minute turning over mid-test still matches), on the given days. */
    private static void remindersAroundNow(String days) {
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 2; i++) {
            Info info = new Info();
            // Times are stored in 12-hour form with an English AM/PM marker, e.g. "08:05 PM".
            info.time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(c.getTime());
            info.days = days;
            db().saveReminder(info);
            c.add(Calendar.MINUTE, 1);
        }
    }

    /** Today's and tomorrow's day names, or the five other days. */
    private static String days(boolean todayAndTomorrow) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // The modulo wraps the week, so when today is Saturday (6), tomorrow is Sunday (0).
            boolean near = i == today || i == (today + 1) % 7;
            // Names are joined with ", ". For example, on a Friday days(true) gives "Fri, Sat" and
            // days(false) the other five days.
            if (near == todayAndTomorrow) s.append(s.length() > 0 ? ", " : "").append(DAYS[i]);
        }
        return s.toString();
    }


    /** The system runs the work the app enqueued with this service. */
    private static void runReminderService(Intent work) {
        assertNotNull("reminder service enqueued", jobs().getPendingJob(88));
        Robolectric.buildService(Reminder_Service.class).create().get().onHandleWork(work);
    }

    private static void runBackupService() {
        assertNotNull("backup service enqueued", jobs().getPendingJob(55));
        Robolectric.buildService(BackUp_Service.class).create().get().onHandleWork(new Intent());
    }

    /** Fires the next armed alarm and returns the receiver class its broadcast targets. */
    private static String fireNextAlarm() {
        ShadowAlarmManager shadow = shadowOf(alarms());
        ShadowAlarmManager.ScheduledAlarm alarm = shadow.peekNextScheduledAlarm();
        assertNotNull("an alarm is armed", alarm);
        // The target class is read from the alarm's PendingIntent before firing, because firing
        // consumes the alarm.
        String target = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
        shadow.fireAlarm(alarm);
        // Idling lets the broadcast reach its receiver and any re-arming finish before the caller
        // asserts.
        idle(200);
        return target;
    }

    private static long nextAlarmInMinutes() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        assertNotNull("re-armed", alarm);
        // Rounds to the nearest minute. A trigger 20 s ahead gives 0, and the weekly backup gives
        // 7 × 24 × 60 = 10080.
        return Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000.0);
    }

    @Test
    public void job67_minuteAlarmNotifiesOnTheReminderDayAndTimeAndReArms() {
        prefs().setAlarmOn(true);
        remindersAroundNow(days(true));
        Reminder_Service.enqueue(app(), new Intent(app(), Reminder_Service.class));
        runReminderService(new Intent());

        JobInfo repeat = jobs().getPendingJob(2013);
        assertNotNull("20-minute job scheduled", repeat);
        // The repeat job runs every 1,200,000 ms and is persisted.
        assertEquals(20 * 60 * 1000L, repeat.getIntervalMillis());
        assertTrue(repeat.isPersisted());

        assertEquals(Reminer_Broadcast.class.getName(), fireNextAlarm());
        Notification shown = shadowOf(notifications()).getNotification(1002);
        assertNotNull("notification posted", shown);
        assertEquals("It's time to Exercise.", shadowOf(shown).getContentText().toString());
        // Re-armed for the start of the next minute, so a late delivery does not delay the next one.
        long next = shadowOf(alarms()).peekNextScheduledAlarm().getTriggerAtMs();
        // The re-armed trigger falls on a whole minute in epoch milliseconds and at most one
        // minute ahead.
        assertEquals(0, next % 60000);
        assertTrue(next > System.currentTimeMillis() - 1000 && next <= System.currentTimeMillis() + 60000);
    }

    @Test
    public void job67_noNotificationOnOtherDaysOrWithAlarmsOff() {
        prefs().setAlarmOn(true);
        // Reminders fall only on the five other days, so firing the alarm must post no
        // notification.
        remindersAroundNow(days(false));
        Reminder_Service.enqueue(app(), new Intent(app(), Reminder_Service.class));
        runReminderService(new Intent());
        fireNextAlarm();
        assertNull(shadowOf(notifications()).getNotification(1002));

        // Today's reminder, but the alarms are off: nothing is posted and the chain is not re-armed.
        remindersAroundNow(days(true));
        prefs().setAlarmOn(false);
        fireNextAlarm();
        assertNull(shadowOf(notifications()).getNotification(1002));
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
    }

    @Test
    public void job67_twentyMinuteJobReArmsTheMinuteAlarm() {
        prefs().setAlarmOn(true);
        // onStartJob is called with null parameters; it must arm a minute alarm due within about
        // half a minute that targets Reminer_Broadcast.
        Robolectric.buildService(startReminderServiceRepeat.class).create().get().onStartJob(null);
        assertEquals(0, nextAlarmInMinutes());
        assertEquals(Reminer_Broadcast.class.getName(), fireNextAlarm());
    }

    @Test
    public void job68_backupAlarmWritesTheBackupCopyAndReArmsByFrequency() {
        UserPreferences prefs = prefs();
        prefs.setBackupOn(true);
        // Only the weekly frequency is on, so the re-armed backup alarm is due 10080 minutes
        // ahead.
        prefs.setNever(false);
        prefs.setDaily(false);
        prefs.setWeekly(true);
        db().getUserProfile();
        BackUp_Service.enqueue(app(), new Intent(app(), BackUp_Service.class));
        runBackupService();
        assertEquals(BackUpBroadcast.class.getName(), fireNextAlarm());

        // The backup copy is written under files/drive-backup with the database's own file name.
        File copy = new File(new File(app().getFilesDir(), "drive-backup"), db().getDatabaseName());
        assertTrue("backup copy written", copy.isFile() && copy.length() > 0);
        assertEquals(7 * 24 * 60, nextAlarmInMinutes());
    }

    @Test
    public void job68_neverArmsNoBackupAndBackupOffEndsTheChain() {
        UserPreferences prefs = prefs();
        prefs.setBackupOn(true);
        // With Never set, the backup work arms no alarm.
        prefs.setNever(true);
        BackUp_Service.enqueue(app(), new Intent(app(), BackUp_Service.class));
        runBackupService();
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());

        // With Never cleared, running the work again arms an alarm; switching backup off before
        // firing it must leave no alarm behind.
        prefs.setNever(false);
        runBackupService();
        prefs.setBackupOn(false);
        fireNextAlarm();
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
    }

    @Test
    public void job69_mainsStartBroadcastReArmsTheReminderService() {
        profileDone(0);
        remindersAroundNow(days(true));
        // Launch turns the alarm flag on and enqueues the reminder service, given that a reminder
        // for today exists.
        startMain();
        assertTrue(prefs().isAlarmOn());
        assertNotNull("reminder service enqueued", jobs().getPendingJob(88));
    }

    @Test
    public void job69_bootAndTimeChangeReArmReminderAndBackupServices() {
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED}) {
            // cancelAll first, so each pending job found afterwards comes from this broadcast
            // alone.
            jobs().cancelAll();
            prefs().setAlarmOn(true);
            prefs().setBackupOn(true);
            app().sendBroadcast(new Intent(action));
            idle(200);
            assertNotNull(action + ": reminder service", jobs().getPendingJob(88));
            assertNotNull(action + ": backup service", jobs().getPendingJob(55));
        }
        // With both flags off, a boot broadcast enqueues nothing.
        jobs().cancelAll();
        prefs().setAlarmOn(false);
        prefs().setBackupOn(false);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(200);
        assertTrue(jobs().getAllPendingJobs().isEmpty());
    }
}
