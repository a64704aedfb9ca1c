/*
 * Checks the rules behind Home and the goal list against the database and the rendered views.
 * getExercisesByTypeAndLevel is compared with catalogNames, rows are checked for rep or second
 * formats, a new week's plan is built after the set-goal dialog, and the date strip is tested on
 * padding days and filled days. It reuses the row helpers and openGoals from GoalListJobsTest, and
 * shown from HomeJobsTest, which idles before reading the main frame.
 */
package com.android.workoutapplication.home;

import static com.android.workoutapplication.AppTestSupport.*;
import static com.android.workoutapplication.home.GoalListJobsTest.*;
import static com.android.workoutapplication.home.HomeJobsTest.shown;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.android.workoutapplication.HorizontalCalendar.HorizontalCalendarView;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.WorkoutEntry;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/** The rules Home and the goal list rest on: level selection, counts vs seconds, the weekly plan and the date strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class GoalRulesTest {


    /**
     * Keeps the entries' order, so the list comparisons check order as well as content.
     */
    private static List<String> names(List<WorkoutEntry> entries) {
        List<String> names = new ArrayList<>();
        for (WorkoutEntry e : entries) names.add(e.exercise.title);
        return names;
    }

    /** Each level takes the area's exercises with that level's flag, with today's progress; an unknown level none. */
    @Test
    public void levelSelectsExercisesByTheirLevelFlag() {
        profileDone(0);
        startMain();
        // Indexed by level - 1: level 1 reads exercise_beginner, level 3 reads exercise_advanced.
        String[] flags = {"exercise_beginner", "exercise_intermediate", "exercise_advanced"};
        for (int level = 1; level <= 3; level++) {
            // Type 3 is the area whose list the chest card opens (see
            // bodyAreaCardOpensItsLevelList).
            assertEquals(catalogNames(3, flags[level - 1]), names(db().getExercisesByTypeAndLevel(3, level)));
        }
        assertFalse(names(db().getExercisesByTypeAndLevel(3, 1)).contains("SHOULDER STRETCH"));
        assertFalse(names(db().getExercisesByTypeAndLevel(3, 2)).contains("INCLINE PUSH-UPS"));
        assertTrue(names(db().getExercisesByTypeAndLevel(3, 3)).contains("BURPEES"));
        // Level 4 has no flag column, and the call must return an empty list rather than throw.
        assertTrue(db().getExercisesByTypeAndLevel(3, 4).isEmpty());

        ArrayList<WorkoutEntry> beginner = db().getExercisesByTypeAndLevel(3, 1);
        int id = beginner.get(0).exercise.id;
        // Creates a goal row for the first beginner exercise so the update below has a plan-type-0
        // row to set.
        db().insertGoal(id, 1, 1, today(), 0, 0, 30);
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_repeation_done_count = 7 WHERE goal_exercise_id = ? AND goal_trainingPlanType = 0",
                new Object[]{id});
        // Progress is read back from the goal row's done count, so the 7 written above must appear
        // on that entry.
        assertEquals(7, db().getExercisesByTypeAndLevel(3, 1).get(0).progress);
    }

    /** A row shows the count of the exercise's first level it belongs to: "X n" for reps, m:ss for seconds. */
    @Test
    public void rowsShowRepsOrSecondsOfTheExercisesLevel() {
        profileDone(0);
        MainActivity main = startMain();
        // The advanced chest list holds exercises from all three levels, which lets one list show
        // each level's count.
        shown(main).getView().findViewById(R.id.cardChestAdvanced).performClick();
        RecyclerView rows = shown(main).getView().findViewById(R.id.listExercise);
        List<String> names = rowNames(rows);
        String[][] expected = {
                {"JUMPING JACKS", "00:30"},     // beginner, seconds
                {"PUSH-UPS", "X 10"},           // beginner, reps
                {"SHOULDER STRETCH", "00:40"},  // intermediate, seconds
                {"DECLINE PUSH-UPS", "X 10"},   // intermediate, reps
                {"BURPEES", "X 10"}};           // advanced only, reps
        for (String[] e : expected) {
            // Rows are found by name rather than by position; a missing name gives index -1, and
            // row() then fails with a NullPointerException.
            assertEquals(e[0], e[1], rowText(rows, names.indexOf(e[0]), R.id.txtExercisesSet));
        }
        // A body-area list marks no row as "n LEFT".
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.txtStatus).getVisibility());
    }

    /** The next weekly plan (a new week) takes the training days saved in the set-goal dialog. */
    @Test
    public void nextWeeklyPlanUsesTheSavedTrainingDays() {
        profileDone(0);
        MainActivity main = startMain();
        // Today's first plan (5 training days: 6 chest exercises) moves two weeks back.
        String then = dayFromToday(-14);
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_date = ?", new Object[]{then});
        prefs().setGoalSetDate(then);

        shown(main).getView().findViewById(R.id.llSetGoal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerTrainingDays)).setSelection(0); // 1 day a week
        dialog.findViewById(R.id.btnSave).performClick();

        // The new plan is built from the saved one-day setting when the goal list opens.
        openGoals(main);
        // One training day: day 1 of a new week holds one exercise of each of the types 1,3,2,5,4.
        assertEquals(1, prefs().getCurrentDay());
        TreeSet<Integer> types = new TreeSet<>();
        for (WorkoutEntry e : MainActivity.weekWorkouts) types.add(e.exercise.type);
        assertEquals(5, MainActivity.weekWorkouts.size());
        // Five entries with the type set exactly {1..5} means one exercise per type, with no type
        // repeated.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3, 4, 5)), types);
        // Making the plan stores today as the plan date.
        assertEquals(today(), prefs().getGoalSetDate());
    }

    /** Tapping a padding day outside the strip's month range changes nothing. */
    @Test
    public void dateStripIgnoresDaysOutsideItsRange() {
        profileDone(0);
        View home = shown(startMain()).getView();
        // Waits for the strip to lay out and centre on today before it is scrolled.
        idle(1500);
        HorizontalCalendarView strip = home.findViewById(R.id.horizontalCalendarView);
        // Positions before the first real day are padding (HomeJobsTest puts the first real day at
        // 7 / 2 = 3), so position 0 is a padding cell.
        strip.scrollToPosition(0);
        idle(300);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1500);
        // The selection must still be today after tapping a padding cell.
        assertEquals(today(), new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(strip.getHorizontalCalendar().selectedDate));
    }

    /** The strip fills a day whose weekly plan is all done, and not a day with one exercise short. */
    @Test
    public void stripFillsOnlyFullyDoneDays() {
        profileDone(0);
        MainActivity main = startMain();
        String before = dayFromToday(-1);
        // Goals for exercises 1 and 2 on yesterday's date give yesterday a two-exercise plan.
        db().insertGoal(1, 1, 1, before, 3, 1, 10);
        db().insertGoal(2, 1, 1, before, 3, 1, 10);
        // Marks every one of today's rows done, plus exercise 1 on any date, so yesterday is left
        // with exercise 2 short.
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_repeation_done_count = goal_setCount WHERE goal_date = ? OR goal_exercise_id = 1",
                new Object[]{today()});
        // Drawer row 0 reopens Home so the strip is drawn from the updated goal table.
        MainActivity.menuListView.performItemClick(null, 0, 0);
        idle(1500);
        HorizontalCalendarView strip = shown(main).getView().findViewById(R.id.horizontalCalendarView);
        // The centre item is today, and centre - 1 is yesterday.
        int centre = strip.getHorizontalCalendar().getPositionOfCenterItem();
        int white = main.getResources().getColor(R.color.colorWhite);
        assertEquals(white, dayNumberColour(strip, centre));
        assertNotEquals(white, dayNumberColour(strip, centre - 1));
    }

    private static int dayNumberColour(RecyclerView strip, int position) {
        // Reads the day number's current text colour; a position that is not laid out gives a
        // NullPointerException.
        return ((android.widget.TextView) strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dayNumber)).getCurrentTextColor();
    }
}
