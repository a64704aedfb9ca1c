/*
 * Saves the weight typed into a ReportFragment dialog. It reads the unit from the kilogram button,
 * parses the text and converts pounds to kilograms, then stores the value and its unit under the
 * fragment's selected date. When that date is today or forceSave is set, it also updates the
 * stored profile and the BMI indicator. Finally it hides the keyboard and closes the dialog. Every
 * view and the database it uses are reached through the fragment it holds.
 */
package com.android.workoutapplication.settings;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.widget.AppUtils;

/** Listener class to handle the user action of saving the weight */
final class SaveWeightClickListener implements View.OnClickListener {

    private final ReportFragment host;
    private final boolean forceSave;
    private final Context context;
    private final Dialog dialog;

    SaveWeightClickListener(ReportFragment host, boolean forceSave, Context context, Dialog dialog) {
        this.host = host;
        this.forceSave = forceSave;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //Saving the weight
        Double weight;
        String units;
        try {
            if (host.kgButton.isSelected()) {
                units = "KG";
                // Empty or non-numeric input is not saved, and the dialog stays open.
                weight = Double.parseDouble(host.weightEditText.getText().toString());
            } else {
                units = "LBS";
                // The weight is stored in kilograms either way, while units keeps the unit the
                // value was entered in.
                weight = AppUtils.poundsToKilograms(Double.parseDouble(host.weightEditText.getText().toString()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // The toString form of selectedDate, in Date.toString's pattern, is reformatted to
        // day/month/year with the time dropped. That is the form the goal table uses as its date
        // key and the form compared with today below.
        String selectedDateFinal = AppUtils.reformatDate(host.selectedDate.toString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        host.weightDb.updateWeightInGoal(weight.doubleValue(), units, selectedDateFinal);

        // The summary record changes only for an entry dated today, or when forceSave is set.
        // Entries with other dates are only saved to history.
        if (selectedDateFinal.equalsIgnoreCase(AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy")) || forceSave) {
            Stats stats = host.weightDb.getUserProfile();
            stats.weightParam = units;
            stats.weight = weight;
            host.weightDb.saveUserProfile(stats);
            //Update The  View of the Bmi Weight
            host.updateBmiIndicator(host.rootView, context);
        }

        // The context must be a FragmentActivity here, or the cast throws ClassCastException. The
        // keyboard is hidden before the dialog is dismissed.
        AppUtils.hideKeyboard((FragmentActivity) context);
        dialog.dismiss();
    }
}
