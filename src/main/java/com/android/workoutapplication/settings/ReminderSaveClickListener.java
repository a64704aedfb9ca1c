/*
 * Saves a reminder from the day picker dialog and restarts reminder scheduling. On click it builds
 * a comma-separated list of days from the seven checkboxes in daysText[0], stores that list on the
 * Info, and persists it through the owner's repository. It then cancels the pending broadcast
 * alarm, enqueues work for Reminder_Service, reloads the owner's reminders and closes the dialog.
 */
package com.android.workoutapplication.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.reminder.Reminder_Service;
import com.android.workoutapplication.reminder.Reminer_Broadcast;
import com.android.workoutapplication.widget.DebugLog;

/** Listener class to handle the user action of selecting the days  */
final class ReminderSaveClickListener implements View.OnClickListener {

    private final ReminderFragment owner;
    private final CheckBox mondayBox;
    /**
     * Only index 0 is used, and onClick appends to whatever text it already holds.
     */
    private final String[] daysText;
    private final CheckBox tuesdayBox;
    private final CheckBox wednesdayBox;
    private final CheckBox thursdayBox;
    private final CheckBox fridayBox;
    private final CheckBox saturdayBox;
    private final CheckBox sundayBox;
    private final Info reminder;
    private final Context context;
    private final Dialog dialog;

    ReminderSaveClickListener(ReminderFragment owner, CheckBox mondayBox, String[] daysText, CheckBox tuesdayBox, CheckBox wednesdayBox, CheckBox thursdayBox, CheckBox fridayBox, CheckBox saturdayBox, CheckBox sundayBox, Info reminder, Context context, Dialog dialog) {
        this.owner = owner;
        this.mondayBox = mondayBox;
        this.daysText = daysText;
        this.tuesdayBox = tuesdayBox;
        this.wednesdayBox = wednesdayBox;
        this.thursdayBox = thursdayBox;
        this.fridayBox = fridayBox;
        this.saturdayBox = saturdayBox;
        this.sundayBox = sundayBox;
        this.reminder = reminder;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Days are appended in Monday-to-Sunday order, each as a three-letter name followed by ",
        // ", whatever order the boxes were ticked in.
        if(mondayBox.isChecked()){
            daysText[0]+="Mon, ";
        }
        if(tuesdayBox.isChecked()){
            daysText[0]+="Tue, ";
        }
        if(wednesdayBox.isChecked()){
            daysText[0]+="Wed, ";
        }
        if(thursdayBox.isChecked()){
            daysText[0]+="Thu, ";
        }
        if(fridayBox.isChecked()){
            daysText[0]+="Fri, ";
        }
        if(saturdayBox.isChecked()){
            daysText[0]+="Sat, ";
        }
        if(sundayBox.isChecked()){
            daysText[0]+="Sun, ";
        }
        DebugLog.log("sdasjkdhasjdas", " ---- " + daysText[0].substring(0, Math.max(0, daysText[0].trim().length() - 1)));
        // Drops the trailing comma: for "Mon, Wed, " the trimmed length is 9, so substring(0, 8)
        // gives "Mon, Wed". With no day ticked the text stays empty.
        reminder.days = daysText[0].substring(0, Math.max(0, daysText[0].trim().length() - 1));
        owner.reminderRepository.saveReminder(reminder);
        // Alarms follow whether reminders exist, as on edit and at Main's start.
        owner.prefs.setAlarmOn(true);



        Intent intent = new Intent(context, Reminer_Broadcast.class);
        // Request code 0 and an intent aimed at Reminer_Broadcast give a PendingIntent equal to
        // one registered the same way, which cancel needs in order to find the existing alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        DebugLog.log("sdkdadhasjkdahda", " alarm cancel " + manager);
        // getSystemService may return null, and in that case the cancel step is skipped.
        if (manager != null) {
            manager.cancel(pendingIntent);
        }

        ComponentName receiver = new ComponentName(context.getPackageName(),
                Reminder_Service.class.getName());

        // The activity's own launch intent is reused as the work intent once its component points
        // at Reminder_Service in this package, so the context must be an Activity, and
        // setComponent changes that intent in place.
        Reminder_Service.enqueue(context, ((Activity) context).getIntent().setComponent(receiver));
        // This runs after saveReminder, so any read it makes already sees the newly stored days.
        owner.loadReminders(context);
        dialog.dismiss();
    }
}
