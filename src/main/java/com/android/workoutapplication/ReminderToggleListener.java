/*
 * Handles the reminder switch: it stores whether alarms are on, and when they are, cancels any
 * pending reminder broadcast alarm and enqueues Reminder_Service with the activity's launch intent
 * redirected to it.
 */
package com.android.workoutapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.android.workoutapplication.reminder.Reminder_Service;
import com.android.workoutapplication.reminder.Reminer_Broadcast;
import com.android.workoutapplication.widget.DebugLog;

import java.util.ArrayList;

final class ReminderToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final MainActivity activity;
    /**
     * Raw list of reminder entries; only its size is read, to keep alarms off when the list is
     * empty.
     */
    private final ArrayList items;

    ReminderToggleListener(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The stored alarm state follows the switch while the list has entries, and stays off without them
        MainActivity.prefs.setAlarmOn(isChecked && items.size() > 0);

        // When alarms end up off nothing further runs, so existing alarms are left as they are.
        if (MainActivity.prefs.isAlarmOn()) {
            Intent intent = new Intent(activity, Reminer_Broadcast.class);
            // cancel removes an alarm only if this PendingIntent matches the scheduled one, with
            // the same request code and an equivalent intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            DebugLog.log("sdkdadhasjkdahda", " alarm cancel " + alarmManager);
            // getSystemService can return null, in which case the cancel step is skipped.
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }

            ComponentName componentName = new ComponentName(activity.getPackageName(), Reminder_Service.class.getName());
            // The activity's own intent object is retargeted with setComponent, so it keeps its
            // extras but later getIntent calls see the new component.
            Intent launchIntent = activity.getIntent();
            launchIntent.setComponent(componentName);
            Reminder_Service.enqueue(activity, launchIntent);
        }
    }
}
