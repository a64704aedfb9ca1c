package com.android.workoutapplication.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.widget.AppUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class EditReminderClickListener implements View.OnClickListener {
  private final ReminderAdapter adapter;
  private final int position;

  EditReminderClickListener(ReminderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    Calendar calendar = Calendar.getInstance();

    // Both formats use the default locale, so the AM/PM marker in the time must match that
    // locale. For example, "07:30 PM" becomes "19:30".
    SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a");
    SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
    String currentTime = "";

    try {
      currentTime = outputFormat.format(inputFormat.parse(adapter.alText.get(position).time));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // If the time fails to parse, currentTime stays empty and no picker opens.
    if (!currentTime.equalsIgnoreCase("")) {
      calendar.setTime(AppUtils.parseDate(currentTime, "HH:mm"));

      // Only id is copied. The time is filled in once a time is chosen.
      Info reminder = new Info();
      reminder.id = adapter.alText.get(position).id;

      TimePickerDialog timePickerDialog =
          TimePickerDialog.newInstance(new ReminderTimeSetListener(adapter, reminder, position),
              calendar.get(Calendar.HOUR_OF_DAY),
              calendar.get(Calendar.MINUTE), false);

      timePickerDialog.dismissOnPause(true);
      timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
      timePickerDialog.setAccentColor(Color.parseColor(adapter.themePrefs.getThemeColor()));
      timePickerDialog.setOnCancelListener(NoOpCancelListener.NO_OP_CANCEL);
      timePickerDialog.show(((Activity) adapter.context).getFragmentManager(), "Timepickerdialog");
      timePickerDialog.setOnDismissListener(NoOpDismissListener.NO_OP_DISMISS);
    }
  }
}
