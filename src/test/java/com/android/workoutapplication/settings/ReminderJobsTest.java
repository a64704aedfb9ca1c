/*
 * Drives the Reminder screen reached from the drawer: the list, the add and edit flows through the
 * time picker and the day dialog, and deletion behind a confirm dialog. openReminders starts the
 * main activity, taps drawer row 2, then measures and lays out the list at 1080 by 1800 so its
 * rows exist as child views. Tests read rows by child index and lay the list out again after a
 * change before reading it. Stored reminders are checked through the database helper, and
 * storedReminder requires exactly one row.
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.forgetServiceQueues;
import static com.android.workoutapplication.AppTestSupport.startMain;
import static com.android.workoutapplication.AppTestSupport.db;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static com.android.workoutapplication.AppTestSupport.profileDone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.Info;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.phoenix.workoutapplication.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Jobs 47-50: the reminder list, adding, editing and deleting a reminder, from the drawer's Reminder entry. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    private MainActivity main;

    @Before
    public void forgetEnqueuersOfEarlierTests() throws Exception {
        // Runs before every test so that service queues left by earlier tests in the process are
        // cleared, and the pending job checked in job48 comes from this test.
        forgetServiceQueues();
    }

    /** Main started as the launcher routes a finished profile, then the drawer's Reminder entry (row 2) tapped. */
    private ListView openReminders() {
        profileDone(0);
        main = startMain();
        ListView menu = main.findViewById(R.id.listView);
        // Passes the child view, position 2 and id 0, standing for a tap on the drawer's third
        // row.
        menu.performItemClick(menu.getChildAt(2), 2, 0);
        idle(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof ReminderFragment);
        ListView list = main.findViewById(R.id.list);
        // Measuring and laying out at a fixed size makes the list create its child rows, which
        // rowText and swipeOpen read by index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list;
    }


    private static void addReminderRow(String time, String days) {
        Info info = new Info();
        info.time = time;
        info.days = days;
        db().saveReminder(info);
    }

    private static String rowText(ListView list, int position, int id) {
        // position counts laid-out children from the top of the list, not adapter items beyond
        // them.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The user drags the row's main layer to the left, slowly, until the edit/delete layer is open. */
    private static void swipeOpen(ListView list, int position) {
        SwipeRevealLayout row = (SwipeRevealLayout) list.getChildAt(position);
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        // Starts 10 px from the right edge. Ten moves 500 ms apart each go 60 px further left, and
        // the finger lifts 600 px left after 6 s. The slow pace keeps the gesture a drag.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x - 600, y, 0));
        idle(500);
        assertTrue("row opened", row.isOpened());
    }

    private static String[] storedReminder() {
        ArrayList<Info> all = db().getAllReminders();
        // Any count other than one fails here, so a save that added a row instead of replacing one
        // is caught.
        assertEquals(1, all.size());
        return new String[]{all.get(0).time, all.get(0).days};
    }

    @Test
    public void job47_listShowsEachReminderWithTimeAndDaysOrTheNoAlarmText() {
        addReminderRow("07:30 AM", "Mon, Wed");
        ListView list = openReminders();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("07:30 AM", rowText(list, 0, R.id.txtTime));
        assertEquals("Mon, Wed", rowText(list, 0, R.id.txtRepeat));
        assertEquals(View.GONE, main.findViewById(R.id.txtNoAlarm).getVisibility());
    }

    @Test
    public void job47_withoutRemindersTheNoAlarmTextShows() {
        ListView list = openReminders();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoAlarm).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void job48_addReminderSavesShowsItAndArmsTheReminderService() {
        ListView list = openReminders();
        main.findViewById(R.id.fabAdd).performClick();
        idle(500);
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("Timepickerdialog");
        assertNotNull("time picker shown", picker);
        // onTimeSet is called directly with 18:07 as the user's pick; the stored text must be the
        // 12-hour "06:07 PM".
        picker.getOnTimeSetListener().onTimeSet(picker, 18, 7, 0);
        Dialog days = ShadowDialog.getLatestDialog();
        ((CheckBox) days.findViewById(R.id.checkMon)).setChecked(true);
        ((CheckBox) days.findViewById(R.id.checkFri)).setChecked(true);
        // Ok with Mon and Fri ticked saves "Mon, Fri", closes the dialog, turns alarms on in prefs
        // and leaves JobScheduler job 88 pending.
        days.findViewById(R.id.txtOk).performClick();
        idle(500);

        String[] row = storedReminder();
        assertEquals("06:07 PM", row[0]);
        assertEquals("Mon, Fri", row[1]);
        assertFalse(days.isShowing());
        // Laying out again rebuilds the child rows from the updated adapter before they are read.
        list.layout(0, 0, 1080, 1800);
        assertEquals("06:07 PM", rowText(list, 0, R.id.txtTime));
        assertTrue("alarms on", prefs().isAlarmOn());
        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull("reminder service enqueued", jobs.getPendingJob(88));
    }

    @Test
    public void job48_addReminderWithNoDayTickedSavesItWithEmptyDays() {
        openReminders();
        main.findViewById(R.id.fabAdd).performClick();
        idle(500);
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.getOnTimeSetListener().onTimeSet(picker, 7, 0, 0);
        Dialog days = ShadowDialog.getLatestDialog();
        // With no box ticked, Ok still saves "07:00 AM" with an empty days string and closes the
        // dialog.
        days.findViewById(R.id.txtOk).performClick();
        idle(500);

        String[] row = storedReminder();
        assertEquals("07:00 AM", row[0]);
        assertEquals("", row[1]);
        assertFalse(days.isShowing());
    }

    @Test
    public void job49_editReminderThroughTheSwipeChangesItsTimeAndDays() {
        addReminderRow("07:30 AM", "Mon, Wed");
        ListView list = openReminders();
        swipeOpen(list, 0);
        list.getChildAt(0).findViewById(R.id.Linear_edit).performClick();
        idle(500);
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("Timepickerdialog");
        assertNotNull("time picker shown", picker);
        picker.getOnTimeSetListener().onTimeSet(picker, 9, 5, 0);
        Dialog days = ShadowDialog.getLatestDialog();
        // The day dialog opens with the stored days ticked. Unticking Mon and ticking Sun must
        // give "Wed, Sun", and 9:05 gives "09:05 AM".
        assertTrue("stored day pre-ticked", ((CheckBox) days.findViewById(R.id.checkWed)).isChecked());
        ((CheckBox) days.findViewById(R.id.checkMon)).setChecked(false);
        ((CheckBox) days.findViewById(R.id.checkSun)).setChecked(true);
        days.findViewById(R.id.txtOk).performClick();
        idle(500);

        // The single-row check shows the edit replaced the reminder instead of adding a second
        // one.
        String[] row = storedReminder();
        assertEquals("09:05 AM", row[0]);
        assertEquals("Wed, Sun", row[1]);
        list.layout(0, 0, 1080, 1800);
        assertEquals("Wed, Sun", rowText(list, 0, R.id.txtRepeat));
        assertTrue(prefs().isAlarmOn());

        // Edited again with every day unticked: the reminder is saved with no days.
        list.getChildAt(0).findViewById(R.id.Linear_edit).performClick();
        idle(500);
        picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.getOnTimeSetListener().onTimeSet(picker, 9, 5, 0);
        days = ShadowDialog.getLatestDialog();
        ((CheckBox) days.findViewById(R.id.checkWed)).setChecked(false);
        ((CheckBox) days.findViewById(R.id.checkSun)).setChecked(false);
        days.findViewById(R.id.txtOk).performClick();
        idle(500);
        assertFalse(days.isShowing());
        // Clearing both remaining days saves the same reminder with an empty days string.
        assertEquals("", storedReminder()[1]);
    }

    @Test
    public void job50_deleteAsksFirstNoKeepsTheReminderYesRemovesIt() {
        addReminderRow("07:30 AM", "Mon, Wed");
        ListView list = openReminders();
        swipeOpen(list, 0);
        list.getChildAt(0).findViewById(R.id.Linear_delete).performClick();
        // Delete shows a SweetAlertDialog; its cancel button must leave the reminder stored, and
        // the second attempt swipes the row open anew.
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle(1000);
        assertEquals(1, db().getAllReminders().size());

        swipeOpen(list, 0);
        list.getChildAt(0).findViewById(R.id.Linear_delete).performClick();
        ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Confirming removes the row, shows the txtReminderDelete toast and brings up the no-alarm
        // text.
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle(1000);
        assertEquals(0, db().getAllReminders().size());
        assertEquals(main.getString(R.string.txtReminderDelete), ShadowToast.getTextOfLatestToast());
        View empty = main.findViewById(R.id.txtNoAlarm);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty-state text covers the list.
        assertTrue(list.getHeight() > 0 && empty.getBackground() != null);
        // The edges of the empty-state view must enclose those of the list, whose size comes from
        // the last layout it was given.
        assertTrue(empty.getTop() <= list.getTop() && empty.getBottom() >= list.getBottom());
    }
}
