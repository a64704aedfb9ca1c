/*
 * Restarts the reminder and backup services for whichever of the two is enabled, retargeting the
 * received intent at each service before enqueueing it. Unlike ReceiverNotification it cancels no
 * pending alarm first. Each service sets a new alarm, which replaces the old one built from the
 * same PendingIntent.
 */
package com.android.workoutapplication.reminder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.DebugLog;

public class TimeChangeReceiver extends WakefulBroadcastReceiver {
    UserPreferences settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("TimeChangeReceiver", " on receive calledd...");
        settings = new UserPreferences(context);
        if (settings.isAlarmOn()) {
            intent.setComponent(new ComponentName(context.getPackageName(), Reminder_Service.class.getName()));
            Reminder_Service.enqueue(context, intent);
        }
        if (settings.isBackupOn()) {
            intent.setComponent(new ComponentName(context.getPackageName(), BackUp_Service.class.getName()));
            BackUp_Service.enqueue(context, intent);
        }
    }
}
