/*
 * Saves the days chosen in a reminder edit dialog. It builds a comma-separated day string from
 * seven checkboxes and writes it, with the reminder's time, to the row matching reminder.id, then
 * resets the reminder alarm. The broadcast alarm is cancelled, and Reminder_Service is enqueued
 * only when getAllReminders still returns rows; the alarm-on preference follows the same test.
 * Finally the edited Info replaces the list entry at position, and the dialog and swipe layout
 * close before the list redraws.
 */
package com.android.workoutapplication.adapters;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.reminder.Reminder_Service;
import com.android.workoutapplication.reminder.Reminer_Broadcast;
import com.android.workoutapplication.settings.ReminderFragment;
import com.android.workoutapplication.widget.DebugLog;

final class ReminderSaveListener implements View.OnClickListener {
    private final CheckBox tuesdayCheck;
    private final CheckBox wednesdayCheck;
    private final CheckBox thursdayCheck;
    private final CheckBox fridayCheck;
    private final CheckBox saturdayCheck;
    private final CheckBox sundayCheck;
    private final CheckBox mondayCheck;
    /**
     * A one-element array used as a mutable holder; the day string is built in dayNames[0] by
     * appending to whatever it already holds.
     */
    private final String[] dayNames;
    private final Info reminder;
    private final Dialog dialog;
    private final int position;
    private final ReminderAdapter adapter;

    ReminderSaveListener(ReminderAdapter adapter, CheckBox mondayCheck, String[] dayNames, CheckBox tuesdayCheck,
                         CheckBox wednesdayCheck, CheckBox thursdayCheck, CheckBox fridayCheck, CheckBox saturdayCheck,
                         CheckBox sundayCheck, Info reminder, int position, Dialog dialog) {
        this.adapter = adapter;
        this.mondayCheck = mondayCheck;
        this.dayNames = dayNames;
        this.tuesdayCheck = tuesdayCheck;
        this.wednesdayCheck = wednesdayCheck;
        this.thursdayCheck = thursdayCheck;
        this.fridayCheck = fridayCheck;
        this.saturdayCheck = saturdayCheck;
        this.sundayCheck = sundayCheck;
        this.reminder = reminder;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Checkboxes are read from Monday to Sunday, so the string always lists days in that
        // order, each followed by ", ".
        if (mondayCheck.isChecked())
            dayNames[0] = dayNames[0] + "Mon, ";
        if (tuesdayCheck.isChecked())
            dayNames[0] = dayNames[0] + "Tue, ";
        if (wednesdayCheck.isChecked())
            dayNames[0] = dayNames[0] + "Wed, ";
        if (thursdayCheck.isChecked())
            dayNames[0] = dayNames[0] + "Thu, ";
        if (fridayCheck.isChecked())
            dayNames[0] = dayNames[0] + "Fri, ";
        if (saturdayCheck.isChecked())
            dayNames[0] = dayNames[0] + "Sat, ";
        if (sundayCheck.isChecked())
            dayNames[0] = dayNames[0] + "Sun, ";

        // Drop the trailing ", " separator
        dayNames[0] = dayNames[0].substring(0, Math.max(0, dayNames[0].trim().length() - 1));
        // In the trimming step above, trim removes the last space and the -1 removes the comma. If
        // dayNames[0] holds no text yet and Monday and Wednesday are checked, "Mon, Wed, " trims
        // to length 9, so substring(0, 8) gives "Mon, Wed". With nothing checked, Math.max keeps
        // the end index at 0 instead of -1.
        DebugLog.log("sdasdjaskdauiwued", " --> " + dayNames[0]);

        // The day column gets the built string and the time column gets reminder.time.
        reminder.days = dayNames[0];
        DatabaseHelper dbHelper = adapter.db;
        // Opens a writable connection and keeps it in the helper's db field, which the update
        // below uses.
        dbHelper.db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(dbHelper.reminderDayColumn, reminder.days);
        values.put(dbHelper.reminderTimeColumn, reminder.time);

        DebugLog.log("updatereminderrr", " --- " + reminder.id);
        // The row is matched on reminder.id, which is written as the id column value.
        dbHelper.db.update(dbHelper.reminderTable, values, dbHelper.reminderIdColumn + " = ? ",
                new String[]{String.valueOf(reminder.id)});


        // cancel removes any alarm whose PendingIntent matches this one, meaning request code 0
        // and an equal intent for Reminer_Broadcast.
        Intent alarmIntent = new Intent(adapter.context, Reminer_Broadcast.class);
        PendingIntent pendingAlarm = PendingIntent.getBroadcast(adapter.context, 0, alarmIntent, 0);
        AlarmManager alarms = (AlarmManager) adapter.context.getSystemService(Context.ALARM_SERVICE);
        DebugLog.log("sdkdadhasjkdahda", " alarm cancel " + alarms);
        if (alarms != null) {
            alarms.cancel(pendingAlarm);
        }

        // The service is enqueued only when at least one reminder row remains, and the alarm-on
        // preference is set to match. context must be an Activity, because its own intent is
        // reused with the component switched to Reminder_Service.
        if (adapter.db.getAllReminders().size() > 0) {
            adapter.themePrefs.setAlarmOn(true);
            ComponentName cn = new ComponentName(adapter.context.getPackageName(), Reminder_Service.class.getName());
            Intent serviceIntent = ((Activity) adapter.context).getIntent().setComponent(cn);
            Reminder_Service.enqueue(adapter.context, serviceIntent);
        } else {
            adapter.themePrefs.setAlarmOn(false);
        }

        // The list entry is replaced before notifyDataSetChanged so the row shows the new
        // days.
        adapter.alText.set(position, reminder);
        dialog.dismiss();
        if (ReminderFragment.swipeRevealLayout.isOpened())
            ReminderFragment.swipeRevealLayout.close(true);
        adapter.notifyDataSetChanged();
    }
}
