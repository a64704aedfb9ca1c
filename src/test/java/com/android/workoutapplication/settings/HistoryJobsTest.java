/*
 * Checks the history screen for one date and the calendar reached from the Report screen's "More".
 * row writes tbl_goal entries with only the exercise, date, set count, done count and seconds
 * taken. Each test then builds GoalHistoryActivity or CalendarActivity from an intent and reads
 * their views and adapters. Dates are stored as "dd/MM/yyyy" text, and the history title shows
 * them as "dd MMM yyyy".
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.workoutapplication.CalendarActivity;
import com.android.workoutapplication.GoalHistoryActivity;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.widget.AppUtils;
import com.phoenix.workoutapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Jobs 45-46: a date's history with its totals, and the calendar Report's "More" opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    private MainActivity main;

    /**
     * Every test starts with a finished profile and a running main activity;
     * reportMoreOpensTheCalendarWithDoneDaysMarked uses it to host ReportFragment.
     */
    @Before
    public void catalog() {
        profileDone(0);
        main = startMain();
    }

    /**
     * Plan type, week and day are left unset, so these rows belong to no challenge grid.
     */
    private static void row(int exercise, String date, int done, int set, int seconds) {
        ContentValues row = new ContentValues();
        row.put("goal_exercise_id", exercise);
        row.put("goal_date", date);
        row.put("goal_setCount", set);
        row.put("goal_repeation_done_count", done);
        row.put("goal_timeTaken", seconds);
        db().getWritableDatabase().insert("tbl_goal", null, row);
    }

    @Test
    public void aDateShowsItsDoneExercisesAndTotals() {
        row(1, "03/02/2024", 3, 3, 40);
        row(2, "03/02/2024", 5, 2, 20);
        row(3, "03/02/2024", 1, 3, 15);
        row(4, "04/02/2024", 3, 3, 99);
        Intent intent = new Intent(app(), GoalHistoryActivity.class).putExtra("date", "03/02/2024");
        GoalHistoryActivity history = Robolectric.buildActivity(GoalHistoryActivity.class, intent).setup().get();
        assertEquals("03 Feb 2024", ((TextView) history.findViewById(R.id.txtTitle)).getText().toString());
        // On 03/02/2024, rows 1 (3 of 3) and 2 (5 of 2) have a done count at least their set
        // count, but row 3 (1 of 3) does not, so the workout total reads " 2" and the list holds 2
        // items. The time total still sums all three rows, 40 + 20 + 15 = 75 seconds, and the 99
        // seconds of 04/02/2024 are excluded.
        assertEquals(" 2", ((TextView) history.findViewById(R.id.txtTotalWorkout)).getText().toString());
        assertEquals(" " + AppUtils.formatDuration(75), ((TextView) history.findViewById(R.id.txtTotalTime)).getText().toString());
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.listHistory)).getAdapter().getItemCount());
    }

    @Test
    public void aDateWithRepeatedExercisesListsThemAll() {
        // Sixteen rounds of two exercises on one date.
        for (int i = 0; i < 32; i++) {
            // i % 2 alternates between exercise ids 1 and 2, so each id appears sixteen times; the
            // list must keep all 32 rows rather than one per exercise.
            row(1 + i % 2, "05/02/2024", 3, 3, 10);
        }
        Intent intent = new Intent(app(), GoalHistoryActivity.class).putExtra("date", "05/02/2024");
        GoalHistoryActivity history = Robolectric.buildActivity(GoalHistoryActivity.class, intent).setup().get();
        assertEquals(32, ((RecyclerView) history.findViewById(R.id.listHistory)).getAdapter().getItemCount());
    }

    @Test
    public void reportMoreOpensTheCalendarWithDoneDaysMarked() {
        row(1, today(), 3, 3, 40);
        // ReportFragment is placed in main_frame directly, under the "ReportFragment" tag, instead
        // of being reached through the drawer.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, ReportFragment.newInstance(), "ReportFragment").commit();
        idle(500);
        main.findViewById(R.id.txtMore).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), intent.getComponent().getClassName());
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        GridView grid = calendar.findViewById(R.id.gridCalendar);
        Calendar now = Calendar.getInstance();
        // first steps back (day of month - 1) mod 7 weekdays from today, giving the month's first
        // weekday in Calendar's numbering, where Sunday is 1. It can be 0 or as low as -5 but
        // stays congruent mod 7. The expression (first + 6) % 7 is then the number of blank cells
        // before day 1 in a Sunday-first row: Sunday gives 0 and Monday gives 1.
        int first = now.get(Calendar.DAY_OF_WEEK) - (now.get(Calendar.DAY_OF_MONTH) - 1) % 7;
        // Seven cells precede the dates, as the offset 7 assumes. Example: if the 10th is a
        // Wednesday, first = 4 - 2 = 2 (Monday), which gives 1 blank cell, so todayCell = 7 + 1 +
        // 9 = 17.
        int todayCell = 7 + (first + 6) % 7 + now.get(Calendar.DAY_OF_MONTH) - 1;
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), grid.getAdapter().getItem(todayCell));
        int theme = Color.parseColor(prefs().getThemeColor());
        // Today has a done row, so its cell's background must be the theme colour parsed from
        // prefs.
        assertEquals(theme, ((ColorDrawable) grid.getAdapter().getView(todayCell, null, grid).getBackground()).getColor());
        // other is the next cell when today is the month's first day and the previous cell
        // otherwise, so it is always another date of this month with no done row.
        int other = todayCell == 7 + (first + 6) % 7 ? todayCell + 1 : todayCell - 1;
        assertNotEquals(theme, ((ColorDrawable) grid.getAdapter().getView(other, null, grid).getBackground()).getColor());
        grid.performItemClick(null, todayCell, 0);
        // Clicking today's cell opens the history screen with today's date as the "date" extra.
        Intent day = shadowOf(calendar).getNextStartedActivity();
        assertEquals(GoalHistoryActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(today(), day.getStringExtra("date"));
    }
}
