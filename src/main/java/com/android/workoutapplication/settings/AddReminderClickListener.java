/*
 * Opens a time picker when the add-reminder button is tapped and hands the chosen time, together
 * with a fresh Info entry, to ReminderTimeSetListener. The picker is tinted with the stored theme
 * colour and wired to the shared cancel and dismiss listeners.
 */
package com.android.workoutapplication.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.android.workoutapplication.model.Info;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

final class AddReminderClickListener implements View.OnClickListener {
    private final ReminderFragment reminderFragment;
    private final Context context;

    AddReminderClickListener(ReminderFragment reminderFragment, Context context) {
        this.reminderFragment = reminderFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // A new Info is created on each tap, so each picked time fills its own entry.
        Info reminderEntry = new Info();
        // The picker starts at the current 24-hour time.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new ReminderTimeSetListener(reminderFragment, reminderEntry,
                context), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        // The false argument above selects the picker's 12-hour mode; dismissOnPause closes the
        // picker when the activity pauses.
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
        timePickerDialog.setAccentColor(Color.parseColor(reminderFragment.prefs.getThemeColor()));
        timePickerDialog.setOnCancelListener(ReminderCancelListener.cancelListener);
        // The context is cast to Activity, so this listener must be built with an Activity context
        // or show throws ClassCastException.
        timePickerDialog.show(((Activity) context).getFragmentManager(), "Timepickerdialog");
        timePickerDialog.setOnDismissListener(ReminderDismissListener.dismissListener);
    }
}
