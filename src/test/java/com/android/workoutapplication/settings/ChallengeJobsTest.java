/*
 * Drives the full-body and lower-body challenge screens from Home and checks both the plan rows
 * written to tbl_goal and the week/day grid drawn from them. open starts the main activity and
 * clicks a card. click acts on whatever fragment currently fills main_frame and then lets the
 * looper run. Several tests first seed tbl_goal directly, using plan type 1 for full body and 2
 * for lower body, weeks counted from 0 and days of the week from 1 to 7.
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.workoutapplication.GoalHistoryActivity;
import com.android.workoutapplication.MainActivity;
import com.phoenix.workoutapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Jobs 41-45: the full-body and lower-body challenge screens opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobsTest {

    /**
     * Set only by open; current, click and day all read it, so each test must call open before
     * using them.
     */
    private MainActivity main;

    @Before
    public void start() {
        profileDone(0);
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private void click(int id) {
        current().getView().findViewById(id).performClick();
        // Idling 300 ms lets posted fragment transactions and layout run, so the next current()
        // call sees the screen the click led to.
        idle(300);
    }

    private Fragment open(int card) {
        main = startMain();
        click(card);
        return current();
    }

    /**
     * Rows are found by adapter position, and findViewByPosition only returns laid-out rows. The
     * day argument is 1-based and indexes ids from txtDay1 to txtDay7, so day(0, 1) is the first
     * day of week 0.
     */
    private TextView day(int week, int day) {
        RecyclerView grid = current().getView().findViewById(R.id.listExercise);
        View row = grid.getLayoutManager().findViewByPosition(week);
        int[] ids = {R.id.txtDay1, R.id.txtDay2, R.id.txtDay3, R.id.txtDay4, R.id.txtDay5, R.id.txtDay6, R.id.txtDay7};
        return row.findViewById(ids[day - 1]);
    }

    private static void markDone(String date) {
        // Sets the done count equal to the set count on every row of the given date, making each
        // of that date's exercises complete. The date is bound as a parameter, not spliced into
        // the SQL text.
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_repeation_done_count = goal_setCount WHERE goal_date = ?",
                new Object[]{date});
    }

    @Test
    public void fullBodyPlansTodayAndMarksItsGridDone() {
        open(R.id.cardFullBody);
        assertEquals(today(), prefs().getFullBodySetDate());
        // Opening the card plans five type-1 exercises for today, in week 0 with 1 as the highest
        // day.
        assertEquals(5, db().getGoalExercisesForDate(today(), 1).size());
        assertEquals(1, db().getMaxDayOfWeek(0, 1));
        assertTrue(day(0, 1).isEnabled());
        assertFalse(day(0, 2).isEnabled());
        markDone(today());
        click(R.id.imgBack);
        click(R.id.cardFullBody);
        // Going back and opening the card again must reuse today's rows; a second batch would make
        // the count 10.
        assertEquals("the same day is not planned twice", 5, db().getGoalExercisesForDate(today(), 1).size());
        assertEquals(Color.WHITE, day(0, 1).getCurrentTextColor());
    }

    @Test
    public void theDayAfterAWeeksLastDayStartsTheNextWeek() {
        String yesterday = dayFromToday(-1);
        // Three rows finish week 0 on its last day, dayOfWeek 7, yesterday, each with 2 of 2 done.
        // setFullBodySetDate(yesterday) records that plan, so opening today must start week 1 at
        // day 1.
        for (int id = 1; id <= 3; id++) {
            ContentValues row = new ContentValues();
            row.put("goal_exercise_id", id);
            row.put("goal_date", yesterday);
            row.put("goal_trainingPlanType", 1);
            row.put("goal_week", 0);
            row.put("goal_dayOfWeek", 7);
            row.put("goal_setCount", 2);
            row.put("goal_repeation_done_count", 2);
            db().getWritableDatabase().insert("tbl_goal", null, row);
        }
        prefs().setFullBodySetDate(yesterday);
        open(R.id.cardFullBody);
        assertEquals(1, db().getMaxGoalWeek(1));
        assertEquals(1, db().getMaxDayOfWeek(1, 1));
        assertTrue(db().getGoalExercisesForDate(today(), 1).size() > 0);
        // Week 0 day 7 stays enabled and white as done, week 1 day 1 is enabled as today, and week
        // 1 day 2 is not yet reachable.
        assertTrue(day(0, 7).isEnabled());
        assertTrue(day(1, 1).isEnabled());
        assertFalse(day(1, 2).isEnabled());
        assertEquals(Color.WHITE, day(0, 7).getCurrentTextColor());
    }

    /**
     * Inserts one completed row (2 of 2 done) for exercise 1 at the given plan type, week, day and
     * date.
     */
    private static void doneDay(int type, int week, int day, String date) {
        ContentValues row = new ContentValues();
        row.put("goal_exercise_id", 1);
        row.put("goal_date", date);
        row.put("goal_trainingPlanType", type);
        row.put("goal_week", week);
        row.put("goal_dayOfWeek", day);
        row.put("goal_setCount", 2);
        row.put("goal_repeation_done_count", 2);
        db().getWritableDatabase().insert("tbl_goal", null, row);
    }

    @Test
    public void inTheFourthWeekBothGridsStillShowTheFirstWeeksDoneDays() {
        for (int type = 1; type <= 2; type++) {
            // For each plan type this seeds a done first day of week 0 ten days ago and a done
            // first day of week 3 yesterday. Both grids must still mark week 0's day even though
            // the latest week is 3.
            doneDay(type, 0, 1, dayFromToday(-10));
            doneDay(type, 3, 1, dayFromToday(-1));
        }
        open(R.id.cardFullBody);
        assertEquals(3, db().getMaxGoalWeek(1));
        assertEquals(Color.WHITE, day(0, 1).getCurrentTextColor());
        click(R.id.imgBack);
        click(R.id.cardLowerBody);
        assertEquals(3, db().getMaxGoalWeek(2));
        assertEquals(Color.WHITE, day(0, 1).getCurrentTextColor());
    }

    @Test
    public void startOpensThePlayerOnTodaysExercises() {
        open(R.id.cardFullBody);
        click(R.id.relStart);
        // goalType and exercises are static fields read from the class: after Start they hold plan
        // type 1 and today's five exercises.
        assertSame(current(), main.getSupportFragmentManager().findFragmentByTag("GoalDetailFragment"));
        assertEquals(1, ExerciseTimerFragment.goalType);
        assertEquals(5, ExerciseTimerFragment.exercises.size());
    }

    @Test
    public void lowerBodyPlansTodayAndStartsThePlayer() {
        open(R.id.cardLowerBody);
        assertEquals(today(), prefs().getLowerBodySetDate());
        int planned = db().getGoalExercisesForDate(today(), 2).size();
        assertTrue(planned > 0);
        click(R.id.relStart);
        assertTrue(current() instanceof ExerciseTimerFragment);
        assertEquals(2, ExerciseTimerFragment.goalType);
        // The lower-body Start sets goalType 2 on both the player and MainActivity, and the player
        // receives exactly the rows planned for today.
        assertEquals(2, MainActivity.goalType);
        assertEquals(planned, ExerciseTimerFragment.exercises.size());
    }

    @Test
    public void aDayInTheGridOpensItsHistory() {
        open(R.id.cardFullBody);
        day(0, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoalHistoryActivity.class.getName(), intent.getComponent().getClassName());
        // A grid day passes an empty "date" extra together with day, week and isFromFullBody. The
        // history screen built from that intent still lists today's five rows and titles them with
        // today's date as "dd MMM yyyy" in English.
        assertEquals("", intent.getStringExtra("date"));
        assertEquals(1, intent.getIntExtra("day", 0));
        assertEquals(0, intent.getIntExtra("week", -1));
        assertTrue(intent.getBooleanExtra("isFromFullBody", false));
        GoalHistoryActivity history = Robolectric.buildActivity(GoalHistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.listHistory);
        assertEquals(5, list.getAdapter().getItemCount());
        String title = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new java.util.Date());
        assertEquals(title, ((TextView) history.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void backArrowsReturnHome() {
        open(R.id.cardFullBody);
        click(R.id.imgBack);
        // Both back arrows lead to HomeFragment, and the lower-body card is reached from that Home
        // without restarting the activity.
        assertTrue(current() instanceof HomeFragment);
        click(R.id.cardLowerBody);
        click(R.id.imgBack);
        assertTrue(current() instanceof HomeFragment);
    }
}
