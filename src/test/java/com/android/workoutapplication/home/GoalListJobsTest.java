/*
 * Robolectric tests that reach the weekly goal list from the drawer and check its rows, the detail
 * dialog, the Start button and the no-plan view. Expected values come from
 * MainActivity.weekWorkouts and from SQL run directly on the app's database. Each test calls
 * profileDone(0) and then startMain, which makes today's plan. Tests that change tbl_goal or the
 * preferences do so before openGoals, so the fragment reads the changed state when it is built.
 * The row helpers read bound view holders, so they depend on the configured screen being tall
 * enough to lay out the rows under test.
 */
package com.android.workoutapplication.home;

import static com.android.workoutapplication.AppTestSupport.*;
import static com.android.workoutapplication.home.HomeJobsTest.shown;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.adapters.GoalAdapter;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.settings.ExerciseTimerFragment;
import com.android.workoutapplication.settings.GoalFragment;
import com.android.workoutapplication.settings.HomeFragment;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 28-31: the weekly goal list, its detail dialog, Start and the empty day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class GoalListJobsTest {


    /** Names of the catalog's exercises of a type with the given level flag set, in table order. */
    static List<String> catalogNames(int type, String levelColumn) {
        // levelColumn is joined into the SQL text and only the type is a bound argument, so
        // callers must pass a real flag column such as exercise_beginner; ORDER BY exercise_id
        // makes the list comparable in order with what the app shows.
        List<String> names = new ArrayList<>();
        // try-with-resources closes the cursor even when a read fails, so no cursor leaks between
        // tests.
        try (Cursor c = db().getReadableDatabase().rawQuery("SELECT exercise_name FROM tbl_exercise WHERE exercise_type = ? AND "
                + levelColumn + " = 1 ORDER BY exercise_id", new String[]{String.valueOf(type)})) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    static View row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a position that is currently
        // laid out, so an off-screen position ends here with a NullPointerException rather than a
        // clean assertion failure.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    static List<String> rowNames(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Walks every adapter position, so every row must be bound at once; with a longer list on
        // a shorter screen this throws.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) names.add(rowText(rows, i, R.id.txtExercises));
        return names;
    }

    /** Main on the drawer's Goals row, after today's plan was made. */
    static Fragment openGoals(MainActivity main) {
        // Position 1 and id 1 pick the Goals row; the view argument is null, unlike
        // MainDrawerJobsTest.tap, which builds a real row view.
        MainActivity.menuListView.performItemClick(null, 1, 1);
        return shown(main);
    }

    /** Job 28: the weekly goal list shows each planned exercise with its count, progress and looping frames. */
    @Test
    public void goalListShowsTodaysPlan() {
        profileDone(0);
        MainActivity main = startMain();
        Fragment goals = openGoals(main);
        assertTrue(goals instanceof GoalFragment);
        ArrayList<WorkoutEntry> plan = MainActivity.weekWorkouts;
        // An empty plan would let the loop below pass without checking anything, so a non-empty
        // plan is asserted first.
        assertFalse(plan.isEmpty());
        RecyclerView rows = goals.getView().findViewById(R.id.listExercise);
        assertEquals(plan.size(), rows.getAdapter().getItemCount());
        for (int i = 0; i < plan.size(); i++) {
            WorkoutEntry entry = plan.get(i);
            assertEquals(entry.exercise.title, rowText(rows, i, R.id.txtExercises));
            // A fresh plan has no progress, so a goalCount of 12 must show "0/12" here and "12
            // LEFT" on the next line.
            assertEquals("0/" + entry.exercise.goalCount, rowText(rows, i, R.id.txtRepeatation));
            assertEquals(entry.exercise.goalCount + " LEFT", rowText(rows, i, R.id.txtStatus));
            AnimationDrawable frames = (AnimationDrawable) row(rows, i).findViewById(R.id.imgVector).getBackground();
            // The frame count must equal the number of comma-separated entries in imageIds, so
            // "a,b,c" gives 3 frames.
            assertEquals(entry.exercise.imageIds.split(",").length, frames.getNumberOfFrames());
            // Looping frames, each shown for the exercise's frame time.
            assertFalse(frames.isOneShot());
            assertEquals(entry.exercise.speed, frames.getDuration(0));
        }
        // Counts finished exercises over plan size; nothing is done yet, so a 6-exercise plan
        // shows "0/6".
        assertEquals("0/" + plan.size(), ((TextView) goals.getView().findViewById(R.id.txtWorkout)).getText().toString());
        assertEquals(String.valueOf(prefs().getCurrentDay()), ((TextView) goals.getView().findViewById(R.id.txtDay)).getText().toString());

        // Rows bound again after a change notice list each pending exercise once.
        rows.getAdapter().notifyDataSetChanged();
        // idle lets the rebinding caused by notifyDataSetChanged run before the static pending
        // list is read.
        idle(500);
        // GoalAdapter.alPending is static, so a size equal to the plan after a second bind shows
        // that binding does not add duplicates.
        assertEquals(plan.size(), GoalAdapter.alPending.size());
    }

    /** Job 29: tapping a row opens the exercise's detail dialog; Close dismisses it. */
    @Test
    public void tappingARowOpensTheDetailDialog() {
        profileDone(0);
        MainActivity main = startMain();
        RecyclerView rows = openGoals(main).getView().findViewById(R.id.listExercise);
        // Index 1 needs a plan of at least two exercises.
        WorkoutEntry second = MainActivity.weekWorkouts.get(1);
        row(rows, 1).findViewById(R.id.cardMain).performClick();
        // getLatestDialog returns the most recently shown dialog, which must be the one opened by
        // the click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(second.exercise.title, ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(second.exercise.description, ((TextView) dialog.findViewById(R.id.txtDesc)).getText().toString());
        AnimationDrawable frames = (AnimationDrawable) dialog.findViewById(R.id.imgVector).getBackground();
        assertEquals(second.exercise.imageIds.split(",").length, frames.getNumberOfFrames());
        // The frames run only when there is more than one, so a single-frame exercise shows a
        // still picture.
        assertEquals(frames.getNumberOfFrames() > 1, frames.isRunning());
        dialog.findViewById(R.id.txtClose).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Job 30: Start opens the player on the first exercise not yet done today. */
    @Test
    public void startOpensThePlayerOnTheFirstPendingExercise() {
        profileDone(0);
        MainActivity main = startMain();
        WorkoutEntry first = MainActivity.weekWorkouts.get(0);
        // Setting the done count equal to the set count marks today's first exercise as finished
        // before the list is built.
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_repeation_done_count = goal_setCount WHERE goal_exercise_id = ? AND goal_date = ?",
                new Object[]{first.exercise.id, today()});
        Fragment goals = openGoals(main);
        // One of N is done, so a 6-exercise plan shows "1/6".
        assertEquals("1/" + MainActivity.weekWorkouts.size(), ((TextView) goals.getView().findViewById(R.id.txtWorkout)).getText().toString());
        goals.getView().findViewById(R.id.relStart).performClick();
        Fragment player = shown(main);
        assertTrue(player instanceof ExerciseTimerFragment);
        // The player must be the same fragment that was added under the tag "GoalDetailFragment".
        assertSame(player, main.getSupportFragmentManager().findFragmentByTag("GoalDetailFragment"));
        assertEquals(3, MainActivity.goalType);
        // The first entry is finished, so the player's title comes from entry 1, the first one
        // still pending.
        assertEquals(MainActivity.weekWorkouts.get(1).exercise.title, MainActivity.titleView.getText().toString());
    }

    /**
     * Job 31 and the training-days rule: with this week's training days used up, no plan is made today; the list
     * shows "no goal" and "Go to home" opens Home.
     */
    @Test
    public void noPlanTodayGoesHome() {
        profileDone(0);
        MainActivity main = startMain();
        // Today's plan belongs to another day of this week (Sunday-first), and the week allows one training day.
        String otherDay = dayFromToday(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY ? 1 : -1);
        // Moves every goal row, so no row is left dated today.
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_date = ?", new Object[]{otherDay});
        // The saved plan date must move with the rows, or the app sees today's plan as already
        // made.
        prefs().setGoalSetDate(otherDay);
        // commit writes the preference at once, so the one-day limit is in place before openGoals
        // builds the list.
        prefs().editor.putInt(prefs().weeklyTrainingDays, 1).commit();

        View goals = openGoals(main).getView();
        assertTrue(MainActivity.weekWorkouts.isEmpty());
        assertEquals(View.VISIBLE, goals.findViewById(R.id.relNoGoal).getVisibility());
        assertEquals(View.GONE, goals.findViewById(R.id.relGoal).getVisibility());
        // isShown is false when the view or any ancestor is hidden, so this holds while relGoal is
        // GONE.
        assertFalse("no START without a plan", goals.findViewById(R.id.relStart).isShown());
        goals.findViewById(R.id.relGotoHome).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
