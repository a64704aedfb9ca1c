/*
 * Runs when the delete confirmation is accepted. It deletes the reminder row whose id matches the
 * list entry at position. Only when a row was actually removed does it drop that entry, show a
 * toast, close the dialog and refresh the list. The swipe layout is closed in either case.
 */
package com.android.workoutapplication.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.settings.ReminderFragment;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

final class ReminderDeleteListener implements SweetAlertDialog.OnSweetClickListener {

    private final int position;
    private final ReminderAdapter adapter;

    ReminderDeleteListener(ReminderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        DatabaseHelper dbHelper = adapter.db;
        // The id is read before any removal, so position must still index adapter.alText.
        int reminderId = adapter.alText.get(position).id;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // delete returns the number of rows removed, so zero means no row had that id and the list
        // stays as it was.
        long deletedRows = db.delete(dbHelper.reminderTable, dbHelper.reminderIdColumn + "=?",
                new String[]{String.valueOf(reminderId)});
        db.close();
        boolean deleted;
        if (deletedRows > 0) {
            DebugLog.log(dbHelper.logTag, "deleteReminder ");
            deleted = true;
        } else {
            DebugLog.log(dbHelper.logTag, "not deleteReminder");
            deleted = false;
        }
        // When nothing was deleted, the confirmation dialog is left open.
        if (deleted) {
            adapter.alText.remove(position);
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.txtReminderDelete), Toast.LENGTH_SHORT).show();
            sweetAlertDialog.dismissWithAnimation();

            // A full refresh rebinds every row, because the removal shifted each later entry down
            // one index.
            adapter.notifyDataSetChanged();
            // Removing the last reminder also shows the empty-state text over the list.
            if (adapter.alText.size() <= 0)
                ReminderFragment.noAlarmText.setVisibility(View.VISIBLE);

        }

        ReminderFragment.swipeRevealLayout.close(true);
    }
}
