/*
 * Builds and shows the full-screen set-goal dialog for a HomeFragment, with spinners for the first
 * day of the week and the weekly training-day count preset from UserPreferences, a back button and
 * a save button that hands the spinners to SaveGoalClickListener.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

/**
 * Opens the set-goal dialog only while goalDialogOpen is false. The show listener raises it and the
 * dismiss listener clears it, so a second dialog is not opened while one is showing.
 */
final class SetGoalClickListener implements View.OnClickListener {

    private final HomeFragment owner;
    private final Context context;

    SetGoalClickListener(HomeFragment homeFragment, Context context) {
        this.owner = homeFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (!owner.goalDialogOpen) {
            Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
            dialog.setContentView(R.layout.dialog_set_goal);
            Button btnSave;
            final Spinner spinTrainingDays, spinWeekStartDay;
            // Index order matters: Sunday at index 0 pairs with a stored week start of 1.
            String[] days = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
            // The same array goes to SaveGoalClickListener, so the position it reads maps back to
            // the same string it parses.
            final String[] training_days = new String[]{"1", "2", "3", "4", "5", "6", "7"};

            AppUtils.applyStatusBarColor(context);
            spinTrainingDays = (Spinner) dialog.findViewById(R.id.spinnerTrainingDays);
            spinWeekStartDay = (Spinner) dialog.findViewById(R.id.spinnerWeekStartDay);

            ArrayAdapter<String> weekStartAdapter = new FontSpinnerAdapter(owner, context, days, context);
            weekStartAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinWeekStartDay.setAdapter(weekStartAdapter);
            // The stored one-based day becomes a zero-based index, so a stored 2 selects Monday at
            // index 1.
            spinWeekStartDay.setSelection(owner.prefs.getWeekStartDay() - 1);

            ArrayAdapter<String> trainingDaysAdapter = new FontSpinnerAdapter(owner, context, training_days, context);
            trainingDaysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinTrainingDays.setAdapter(trainingDaysAdapter);
            // A stored 4 training days selects index 3, which shows "4".
            spinTrainingDays.setSelection(owner.prefs.getWeeklyTrainingDays() - 1);

            btnSave = (Button) dialog.findViewById(R.id.btnSave);
            // The save button's background is tinted with the theme color.
            btnSave.getBackground().setColorFilter(Color.parseColor(owner.prefs.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            ((ImageView) dialog.findViewById(R.id.imgBack)).setOnClickListener(new GoalDialogCloseClickListener(dialog));
            btnSave.setOnClickListener(new SaveGoalClickListener(owner, training_days, spinTrainingDays, spinWeekStartDay, dialog));

            // Both listeners are set before show, so the show listener raises goalDialogOpen for
            // this showing.
            dialog.setOnShowListener(new GoalDialogShowListener(owner));
            dialog.setOnDismissListener(new GoalDialogDismissListener(owner));
            // Touching outside dismisses the dialog, which also clears goalDialogOpen through the
            // dismiss listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
