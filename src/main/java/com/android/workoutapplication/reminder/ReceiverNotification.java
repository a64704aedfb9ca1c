/*
 * Rebuilds the reminder and backup schedules from the saved preferences. For each feature that is
 * on, it cancels the pending alarm, points the received intent at the matching service and
 * enqueues it; that service then arms a fresh alarm.
 */
package com.android.workoutapplication.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.DebugLog;

public class ReceiverNotification extends BroadcastReceiver {
    /*Receiver that cancels pending alarms and restarts the reminder and backup services.*/
    UserPreferences settings;

    public ReceiverNotification() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("Service starts", "Ohhhhhhh");

        settings = new UserPreferences(context);
        if (settings.isAlarmOn()){
            {
                Intent destIntent = new Intent(context, Reminer_Broadcast.class);
                PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, 0, destIntent, 0);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                DebugLog.log("sdkdadhasjkdahda", " alarm cancel " + am);
                // Cancel matches the PendingIntent that Reminder_Service and Reminer_Broadcast
                // arm, with the same component and request code 0. The old minute chain therefore
                // stops before the service starts a new one.
                if (am != null) am.cancel(mAlarmSender);
            }

            // The same received intent object is retargeted for each service, so the backup branch
            // below overwrites this component.
            intent.setComponent(new ComponentName(context.getPackageName(), Reminder_Service.class.getName()));
            Reminder_Service.enqueue(context, intent);
        }
        if (settings.isBackupOn()){{

            Intent backupIntent = new Intent(context, BackUpBroadcast.class);
            PendingIntent backupSender = PendingIntent.getBroadcast(context, 0, backupIntent, 0);
            AlarmManager backupAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            DebugLog.log("sdkdadhasjkdahda", " alarm cancel " + backupAlarmManager);
            if (backupAlarmManager != null) backupAlarmManager.cancel(backupSender);
        }

            // Still inside the isBackupOn block; the extra braces above only scope the cancel
            // variables.
            intent.setComponent(new ComponentName(context.getPackageName(), BackUp_Service.class.getName()));
            BackUp_Service.enqueue(context, intent);
        }


    }
}
