/*
 * Receives the time picked for a reminder, turns the 24-hour hour and minute into a zero-padded
 * 12-hour string with AM or PM, stores it in the reminder's time, then opens the adapter's
 * repeat-days dialog for the same position.
 */
package com.android.workoutapplication.adapters;

import com.android.workoutapplication.model.Info;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  private final ReminderAdapter adapter;
  private final Info reminder;
  private final int position;

  ReminderTimeSetListener(ReminderAdapter adapter, Info reminder, int position) {
    this.adapter = adapter;
    this.reminder = reminder;
    this.position = position;
  }

  @Override
  public final void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
    String AM_PM;
    // Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 drop by 12 as PM, so hour 19 with minute
    // 5 gives "07:05 PM".
    if (hour <= 12) {
      if (hour == 0) {
        hour += 12;
        AM_PM = "AM";
      } else if (hour == 12) {
        AM_PM = "PM";
      } else {
        AM_PM = "AM";
      }
    } else {
      hour -= 12;
      AM_PM = "PM";
    }

    String strMin = minute < 10 ? "0" + minute: String.valueOf(minute);
    String str_selected_time = hour < 10 ? "0" + hour : String.valueOf(hour);
    str_selected_time = str_selected_time + ":" + strMin;

    reminder.time = str_selected_time + " " + AM_PM;
    adapter.showEditDialog(reminder, position);
  }
}
