/*
 * Runs after a time is picked. It converts the 24-hour value to a zero-padded 12-hour string with
 * AM or PM, stores it in the shared Info entry, and then opens a day-selection dialog. OK hands
 * the seven day checkboxes, the entry and the dialog to ReminderSaveClickListener; Cancel and
 * dismissal go to their own listeners.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.workoutapplication.model.Info;
import com.phoenix.workoutapplication.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final ReminderFragment reminderFragment;
    private final Info reminderEntry;
    private final Context context;

    ReminderTimeSetListener(ReminderFragment reminderFragment, Info reminderEntry, Context context) {
        this.reminderFragment = reminderFragment;
        this.reminderEntry = reminderEntry;
        this.context = context;
    }

    @Override
    public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        // convert the 24-hour picker value to a 12-hour clock with AM/PM
        String am_pm;
        // Trace: hour 0 becomes 12 AM, 1 to 11 stay AM, 12 is kept as 12 PM, and 13 to 23 drop by
        // 12, so 15 becomes 3 PM.
        if (hourOfDay <= 12) {
            if (hourOfDay == 0) {
                hourOfDay += 12;
                am_pm = "AM";
            } else if (hourOfDay == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }
        } else {
            hourOfDay -= 12;
            am_pm = "PM";
        }
        // Adding the int 0 to a String concatenates, so minute 5 gives "05"; hour 15 with minute 5
        // ends as "03:05 PM". The second argument is not used.
        String minuteString = minute < 10 ? 0 + String.valueOf(minute) : String.valueOf(minute);
        String hourString = hourOfDay < 10 ? 0 + String.valueOf(hourOfDay) : String.valueOf(hourOfDay);
        String time = hourString + ":" + minuteString;

        reminderEntry.time = time + " " + am_pm;
        // Starts empty and is passed to the save listener wrapped in a one-element array.
        String days = "";
        final Dialog add_reminder_dialog = new Dialog(context);
        add_reminder_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog starts non-cancelable, and setCanceledOnTouchOutside below lets a tap outside
        // it close the dialog.
        add_reminder_dialog.setCancelable(false);
        add_reminder_dialog.setContentView(R.layout.dialog_set_reminder);

        CheckBox mon = add_reminder_dialog.findViewById(R.id.checkMon);
        CheckBox tue = add_reminder_dialog.findViewById(R.id.checkTue);
        CheckBox wed = add_reminder_dialog.findViewById(R.id.checkWed);
        CheckBox thu = add_reminder_dialog.findViewById(R.id.checkThu);
        CheckBox fri = add_reminder_dialog.findViewById(R.id.checkFri);
        CheckBox sat = add_reminder_dialog.findViewById(R.id.checkSat);
        CheckBox sun = add_reminder_dialog.findViewById(R.id.checkSun);

        TextView txtCancel = add_reminder_dialog.findViewById(R.id.txtCancel);
        txtCancel.setTextColor(Color.parseColor(reminderFragment.prefs.getThemeColor()));
        TextView txtOk = add_reminder_dialog.findViewById(R.id.txtOk);
        txtOk.setTextColor(Color.parseColor(reminderFragment.prefs.getThemeColor()));

        txtOk.setOnClickListener(new ReminderSaveClickListener(reminderFragment, mon, new String[]{days}, tue, wed, thu, fri, sat, sun, reminderEntry, context,
                add_reminder_dialog));
        txtCancel.setOnClickListener(new ReminderDialogCloseClickListener(add_reminder_dialog));
        add_reminder_dialog.setOnDismissListener(new ReminderDialogDismissListener(add_reminder_dialog));

        add_reminder_dialog.setCanceledOnTouchOutside(true);
        add_reminder_dialog.show();

    }
}
