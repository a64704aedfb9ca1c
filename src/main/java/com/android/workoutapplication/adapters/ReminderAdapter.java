/*
 * Backs the reminder list with Info entries, each row showing its time and repeat days. Every bind
 * attaches delete and edit listeners for that row's position and a swipe listener that keeps one
 * open row in the static ReminderFragment.swipeRevealLayout. Editing runs in steps:
 * EditReminderClickListener opens a time picker, ReminderTimeSetListener writes the chosen time
 * into a reminder copy, then showEditDialog collects the repeat days and hands them to
 * ReminderSaveListener. dismissSweetAlert serves as the delete alert's cancel action.
 */
package com.android.workoutapplication.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.settings.ReminderFragment;
import com.android.workoutapplication.widget.DebugLog;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;

/**
 *  Class to show reminder list
 *     - Create objects and use it to manage the content of reminder list
 */
public final class ReminderAdapter extends BaseAdapter {
    /**
     * Package-private so the click listeners in this package can read context, themePrefs and
     * alText directly.
     */
    Context context;
    DatabaseHelper db;
    UserPreferences themePrefs;
    ArrayList<Info> alText;

    /**
    * Custom constructor for Reminder list holder adapter
    * @param context instance of current context
    * @param alText list of reminders
    */
    public ReminderAdapter(Context context, ArrayList<Info> alText) {
        this.context = context;
        this.alText = alText;
        this.db = new DatabaseHelper(context);
        this.themePrefs = new UserPreferences(context);
    }

    // Closes the swiped reminder row, then the dialog
    static final void closeSwipeAndDismiss(Dialog dialog) {
        // Relies on a row's onOpened callback having set swipeRevealLayout; an open row is closed
        // with animation before the dialog is dismissed.
        if (ReminderFragment.swipeRevealLayout.isOpened()) {
            ReminderFragment.swipeRevealLayout.close(true);
        }
        dialog.dismiss();
    }

    static final void dismissSweetAlert(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }

    static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final int getCount() {
       return this.alText.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
       return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Define Layout inflater based on the service
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // A recycled view keeps its old contents, so the texts and listeners below are set again on
       // every bind for the current position.
       if(view == null) {
           view = inflater.inflate(R.layout.row_reminder, null);
       }

        TextView title = view.findViewById(R.id.txtTime);
        TextView subtitle = view.findViewById(R.id.txtRepeat);
        subtitle.setText(this.alText.get(position).days);
        title.setText(this.alText.get(position).time);

        LinearLayout deleteLayout = view.findViewById(R.id.Linear_delete);
        LinearLayout editLayout = view.findViewById(R.id.Linear_edit);
        ImageView imgEdit = view.findViewById(R.id.img_edit);
        imgEdit.setColorFilter(null);
        // The edit icon is tinted white on every bind.
        imgEdit.setColorFilter(Color.parseColor("#ffffff"));

        // New listeners capture this bind's position, replacing those left from the row's previous
        // use.
        deleteLayout.setOnClickListener(new DeleteReminderClickListener(this, position));
        editLayout.setOnClickListener(new EditReminderClickListener(this, position));

        SwipeRevealLayout swipeLayout = view.findViewById(R.id.swipe_layout);
        // Only opening is handled; closing a row does not clear the static field, so it can still
        // refer to a closed row.
        swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public final void onOpened(SwipeRevealLayout view) {
                // Only one row is kept in the static field. When another row fires this callback,
                // the previous row gets close(true) before the field is replaced.
                if(ReminderFragment.swipeRevealLayout != null && ReminderFragment.swipeRevealLayout != view){
                    ReminderFragment.swipeRevealLayout.close(true);
                }
                ReminderFragment.swipeRevealLayout = view;
                DebugLog.log("sadhsadjhajdds", " ----- ");
            }
        });

        return view;

    }

    // Shows the dialog to choose the repeat days of a reminder
    final void showEditDialog(Info reminder, int position){
        // The days come from the stored days at this position, not from reminder, which
        // carries the newly chosen time.
        String[] aRepeatDays = alText.get(position).days.split(",");
        DebugLog.log("sdjadladasdasda", " selected " + aRepeatDays.length);
        DebugLog.log("sdsdkqwewiewe", " ----> " +alText.get(position).days);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_set_reminder);
        final CheckBox checkMon = dialog.findViewById(R.id.checkMon);
        final CheckBox checkTue = dialog.findViewById(R.id.checkTue);
        final CheckBox checkWed = dialog.findViewById(R.id.checkWed);
        final CheckBox checkThu = dialog.findViewById(R.id.checkThu);
        final CheckBox checkFri = dialog.findViewById(R.id.checkFri);
        final CheckBox checkSat = dialog.findViewById(R.id.checkSat);
        final CheckBox checkSun = dialog.findViewById(R.id.checkSun);

        // Each stored day is trimmed and compared case-insensitively with three-letter names, so
        // "Mon, wed" checks Monday and Wednesday; any other token checks nothing.
        for(String strDay : aRepeatDays){
            strDay = strDay.trim();
            if(strDay.equalsIgnoreCase("Mon")){
                checkMon.setChecked(true);
            }
            if(strDay.equalsIgnoreCase("Tue")){
                checkTue.setChecked(true);
            }
            if(strDay.equalsIgnoreCase("Wed")){
                checkWed.setChecked(true);
            }
            if(strDay.equalsIgnoreCase("Thu")){
                checkThu.setChecked(true);
            }
            if(strDay.equalsIgnoreCase("Fri")){
                checkFri.setChecked(true);
            }
            if(strDay.equalsIgnoreCase("Sat")){
                checkSat.setChecked(true);
            }
            if(strDay.equalsIgnoreCase("Sun")){
                checkSun.setChecked(true);
            }
        }

        TextView txtCancel = dialog.findViewById(R.id.txtCancel);
        txtCancel.setTextColor(Color.parseColor(themePrefs.getThemeColor()));
        String[] dayNames = new String[]{""};
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setTextColor(Color.parseColor(themePrefs.getThemeColor()));

        // The save listener receives all seven check boxes, the reminder holding the new time, the
        // position and the dialog.
        txtOk.setOnClickListener(new ReminderSaveListener(this, checkMon, dayNames, checkTue, checkWed, checkThu, checkFri, checkSat, checkSun, reminder, position, dialog));
        txtCancel.setOnClickListener(new DialogCloseListener(dialog));

        // Set before show so it is in place for every way the dialog can close.
        dialog.setOnDismissListener(new DialogDismissListener(dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
