/*
 * A job run every 20 minutes by the periodic schedule that Reminder_Service sets, re-arming both
 * alarm chains from the current preferences. With alarms on it arms Reminer_Broadcast for the
 * current moment, so the per-minute chain restarts at once if it had stopped. With backup on and a
 * frequency other than never it arms BackUpBroadcast one interval from now. Both alarms reuse the
 * PendingIntents the receivers build for themselves, so each run replaces whatever alarm of that
 * kind was pending. All work finishes inside onStartJob.
 */
package com.android.workoutapplication.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.android.workoutapplication.preferences.UserPreferences;

import java.util.Calendar;

public class startReminderServiceRepeat extends JobService {

    public static Intent reminderIntent;
    UserPreferences settings;

    public startReminderServiceRepeat() {

    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("jobschedulerepeat", "onReceive");
        settings = new UserPreferences(getApplicationContext());

        //------------------------------------------------REPEATING ALARM REMNDER----------------------------------------------------------------------------------------------------------------------------
        if (settings.isAlarmOn()) {
            Calendar alarmStartTime = Calendar.getInstance();
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            Intent timerIntent = new Intent(getApplicationContext(), Reminer_Broadcast.class);
            PendingIntent timerPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, timerIntent, 0);

            //repeating mode
            if (alarmManager != null) {
                // No pre-KitKat branch is needed here: JobService needs API 21, so setExact is
                // available.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), timerPendingIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), timerPendingIntent);
                }
            }
        }


//        -----------------------------------------------------BACKUP ALARM-----------------------------------------------------------------------------------------------------------------------------
        if (settings.isBackupOn() && !settings.isNever()) {
            Calendar alarmStartTime = Calendar.getInstance();

            // These are the same hour offsets as in BackUpBroadcast: 24, 168 or 720 hours. With
            // none of the three flags set, the alarm is armed for now.
            if (settings.isDaily()) {
                int timerInterval = 24; //daily interval
                alarmStartTime.add(Calendar.HOUR, timerInterval);

            } else if (settings.isWeekly()) {
                int timerInterval = 24 * 7; //weekly interval
                alarmStartTime.add(Calendar.HOUR, timerInterval);

            } else if (settings.isMonthly()) {
                int timerInterval = 24 * 30; //monthly interval
                alarmStartTime.add(Calendar.HOUR, timerInterval);
            }

            AlarmManager backupAlarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            Intent backupIntent = new Intent(getApplicationContext(), BackUpBroadcast.class);
            // This equals the PendingIntent that BackUpBroadcast re-arms, so this run replaces any
            // pending backup alarm with one an interval from now.
            PendingIntent backupPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, backupIntent, 0);

            if (backupAlarmManager != null) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    backupAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), backupPendingIntent);
                } else {
                    backupAlarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), backupPendingIntent);
                }
            }
        }


        // False tells JobScheduler the work is already done, so the job's wakelock is released
        // right away.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks JobScheduler to reschedule the job if the system stops it early.
        return true;
    }
}
