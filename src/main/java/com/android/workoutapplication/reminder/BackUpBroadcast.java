/*
 * Runs a backup each time its alarm fires and, when backups are on with a frequency other than
 * never, first arms the next alarm. The delay comes from the daily, weekly or monthly preference
 * and is added in hours to the current time. The alarm targets this same receiver, so each
 * delivery schedules the one after it. Then, if the network is connected, it passes a
 * DatabaseHelper to DriveBackup.init with itself as the callback and calls backUp.
 */
package com.android.workoutapplication.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.github.a.a.BackupCallback;
import com.github.a.a.DriveBackup;

import java.io.InputStream;
import java.util.Calendar;

public class BackUpBroadcast extends BroadcastReceiver implements BackupCallback {

    private Context context;
    private UserPreferences settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("BackUpBroadcast", "BackUpBroadcast .....");
        this.context = context;
        DatabaseHelper database=new DatabaseHelper(context);

        settings = new UserPreferences(context);

        // Both checks are needed: backup must be on and the frequency must not be never. If none
        // of the daily, weekly or monthly flags is set, the start time stays at the current
        // moment.
        if (settings.isBackupOn() && !settings.isNever()) {
            int timerInterval;
            settings = new UserPreferences(BackUpBroadcast.this.context);
            Calendar alarmStartTime = Calendar.getInstance();

            if (settings.isDaily()) {
                timerInterval = 24; //daily interval
                alarmStartTime.add(Calendar.HOUR, timerInterval);

            } else if (settings.isWeekly()) {
                timerInterval = 24 * 7; //weekly interval
                alarmStartTime.add(Calendar.HOUR, timerInterval);

            } else if (settings.isMonthly()) {
                // Months are counted as 30 days, so the delay is 24 * 30 = 720 hours after this
                // delivery.
                timerInterval = 24 * 30; //monthly interval
                alarmStartTime.add(Calendar.HOUR, timerInterval);
            }

            AlarmManager alarmManager = ((AlarmManager) BackUpBroadcast.this.context.getSystemService(Context.ALARM_SERVICE));
            Intent sendIntent = new Intent(BackUpBroadcast.this.context, BackUpBroadcast.class);
            // Request code 0 with this component and no flags gives the same PendingIntent that
            // BackUp_Service and startReminderServiceRepeat build. Arming it therefore replaces
            // any pending backup alarm instead of adding a second one.
            PendingIntent sendPIntent = PendingIntent.getBroadcast(BackUpBroadcast.this.context, 0, sendIntent, 0);
            DebugLog.log("current--time", alarmStartTime.getTime().toString());

            if (alarmManager != null) {
                // From Marshmallow the alarm may fire during Doze. Before KitKat plain set is
                // already exact. In between, setExact keeps the time from being batched.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), sendPIntent);
                } else if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), sendPIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), sendPIntent);
                }
            }
        }
       //-------------------------------------------------------------------------------------------------------------------------
        if (AppUtils.isNetworkConnected(context)) {
            DriveBackup backup;
            backup = DriveBackup.init(context, database, this);
            DriveBackup.debug = DebugLog.enabled;
            backup.backUp();
        } else {
            DebugLog.log("BackUpBroadcast","Network not Available");
        }
    }

    /**
     * Callbacks required by BackupCallback; this receiver only backs up and leaves both empty.
     */
    @Override
    public final void onBackupFound(InputStream inputStream) {

    }

    @Override
    public final void onNoBackup() {

    }
}
