/*
 * Starts the backup chain by arming a BackUpBroadcast alarm for the current moment, so the
 * receiver runs at once and then schedules its own next interval. Work arrives through enqueue,
 * which hands it to JobIntentService under job id 55. onHandleWork stops early when the frequency
 * is never. The backup-on flag is not read here; ReceiverNotification and TimeChangeReceiver check
 * it before enqueueing.
 */
package com.android.workoutapplication.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.DebugLog;

import java.util.Calendar;

public class BackUp_Service extends JobIntentService {
    UserPreferences settings;

    /**
     * Utility method to enqueue this Service for processing.
     */
    public static void enqueue(Context context, Intent intent) {
        DebugLog.log("BackUp_Service"," enqueueWork calleddd.....");
        // JobIntentService needs one fixed job id per service class; 55 differs from the 88 used
        // by Reminder_Service.
        enqueueWork(context, BackUp_Service.class, 55, intent);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        DebugLog.log("BackUp_Service"," onHandleWork calleddd.....");
        Log.e("OnServiceStartedddd", "BackUp_Service....");
        settings = new UserPreferences(getApplicationContext());

        // Returning here arms no alarm, so BackUpBroadcast is not started from this service.
        if (settings.isNever()) {
            DebugLog.log("BackUp_Service", "Is never ==> " + settings.isNever());
            return;
        }

        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.setTimeInMillis(System.currentTimeMillis());

        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        Intent timerIntent = new Intent(getApplicationContext(), BackUpBroadcast.class);
        // This is the same PendingIntent that BackUpBroadcast builds for itself, so setting it
        // replaces any pending backup alarm with one for now.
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
