/*
 * Sets up reminder delivery in two ways: a persisted periodic job that runs
 * startReminderServiceRepeat, and an immediate Reminer_Broadcast alarm that starts the per-minute
 * chain at once. enqueue hands work to JobIntentService under job id 88. onHandleWork stores the
 * received intent in a static field of the job class before scheduling. Alarm state is not checked
 * here; ReceiverNotification and TimeChangeReceiver check it first.
 */
package com.android.workoutapplication.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;

import com.android.workoutapplication.widget.DebugLog;

import java.util.Calendar;

public class Reminder_Service extends JobIntentService {

    private static Context appContext;

    /**
     * Utility method to enqueue this Service for processing.
     */
    public static void enqueue(Context context, Intent intent) {
        DebugLog.log("Reminder_Service"," enqueueWork calleddd.....");
        appContext = context;
        enqueueWork(context, Reminder_Service.class, 88, intent);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        DebugLog.log("Reminder_Service"," onHandleWork calleddd.....");
        DebugLog.log("Reminder_Service", "onStart");
        final ComponentName serviceComponent = new ComponentName(getApplicationContext(), startReminderServiceRepeat.class);

        startReminderServiceRepeat.reminderIntent = intent;

        // Scheduling under the fixed id 2013 replaces any job already scheduled with that id, so
        // repeated enqueues keep a single periodic job. The period is 20 * 60 * 1000 = 1,200,000
        // ms.
        JobInfo.Builder builder = new JobInfo.Builder(2013, serviceComponent);

        /*repeat for every 20 min*/
        builder.setPeriodic(20 * 60 * 1000);
        // Keeps the job scheduled across device reboots, which the platform allows only for apps
        // holding the RECEIVE_BOOT_COMPLETED permission.
        builder.setPersisted(true);

        JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }

        /*fire the reminder broadcast right away*/
        Calendar alarmStartTime = Calendar.getInstance();
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        Intent timerIntent = new Intent(getApplicationContext(), Reminer_Broadcast.class);
        // This is the same PendingIntent that Reminer_Broadcast uses to re-arm itself, so setting
        // it replaces any pending minute alarm with one for now.
        PendingIntent timerPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, timerIntent, 0);

        //not repeating mode
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), timerPendingIntent);
            } else if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), timerPendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), timerPendingIntent);
            }
        }
    }
}
