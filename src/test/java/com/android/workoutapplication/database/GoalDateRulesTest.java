/*
 * Inserts goal rows with dd/MM/yyyy date text straight into tbl_goal. It then checks that the
 * database's queries order, group and filter those rows as real dates rather than as strings.
 */
package com.android.workoutapplication.database;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.ContentValues;

import com.android.workoutapplication.model.IndexedLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** The goal dates the challenges and the report rest on are dd/MM/yyyy text, yet are ordered as dates. */
@RunWith(RobolectricTestRunner.class)
public class GoalDateRulesTest {

    /**
     * Adds one goal row for exercise 1 and plan type 1 with two sets. done is the repetition-done
     * count: the tests use 2 for a completed day and 0 for an unstarted one.
     */
    private static void goal(String date, int week, int day, int done) {
        ContentValues row = new ContentValues();
        row.put("goal_exercise_id", 1);
        row.put("goal_date", date);
        row.put("goal_trainingPlanType", 1);
        row.put("goal_week", week);
        row.put("goal_dayOfWeek", day);
        row.put("goal_setCount", 2);
        row.put("goal_repeation_done_count", done);
        db().getWritableDatabase().insert("tbl_goal", null, row);
    }

    /** The 1st of a month is later than the 31st of the one before: its unstarted day is the one carried over. */
    @Test
    public void theLatestGoalDateIsTheLatestAcrossAMonthEnd() {
        // As text, "01/11/2025" sorts before "31/10/2025", so a string maximum would pick 31
        // October; the assertion needs 1 November.
        goal("31/10/2025", 0, 1, 1);
        goal("01/11/2025", 0, 2, 0);
        assertEquals("01/11/2025", db().getLatestGoalDate(1));
        assertFalse(db().hasPendingGoalDay(1));
    }

    /** Completed days of a week that spans two months are all kept, whatever the text order of their dates. */
    @Test
    public void completedDaysOfAWeekAcrossMonthsAreAllKept() {
        goal("28/10/2025", 1, 1, 2);
        goal("03/11/2025", 1, 7, 2);
        goal("04/11/2025", 2, 1, 2);
        // Days come back grouped by week number; week 1 is compared as a set so the test does not
        // depend on the order of days within a week.
        HashMap<Integer, ArrayList<Integer>> done = db().getCompletedDatesByWeek(1, 0);
        assertEquals(new HashSet<>(Arrays.asList(1, 7)), new HashSet<>(done.get(1)));
        assertEquals(Arrays.asList(1), done.get(2));
    }

    /** The weight graph holds this month's days only: not the same day a year ago. */
    @Test
    public void theWeightGraphHoldsThisMonthOnly() {
        // Writes one weight row about a year old and one for today; only today's row should reach
        // the graph, labelled with today's date text.
        db().updateWeightInGoal(70, "KG", dayFromToday(-365));
        db().updateWeightInGoal(71, "KG", today());
        ArrayList<IndexedLabel> points = db().getWeightGraphData();
        assertEquals(1, points.size());
        assertEquals(today(), points.get(0).label);
    }
}
