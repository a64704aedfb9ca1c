/*
 * Tests Home as reached from the drawer: the day's summary counts, the date strip and its month
 * label, the set-goal dialog's saved preferences, navigation from the cards, and the empty ad
 * slots. Each test builds a profile, starts MainActivity, taps a view and then reads the fragment
 * in main_frame through shown. shown also serves GoalListJobsTest and GoalRulesTest, so its idle
 * step is the wait every navigation in those tests relies on.
 */
package com.android.workoutapplication.home;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.workoutapplication.HorizontalCalendar.HorizontalCalendarView;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.settings.FullBodyChallengeFragment;
import com.android.workoutapplication.settings.GoalFragment;
import com.android.workoutapplication.settings.HomeFragment;
import com.android.workoutapplication.settings.LowerBodyChallengeFragment;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Jobs 22-27: Home's summary and date strip, the weekly-goal dialog, the cards and the ad slots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class HomeJobsTest {


    static Fragment shown(MainActivity main) {
        // Lets pending fragment transactions and queued main-thread work run; without it,
        // findFragmentById can still return the previous screen.
        idle(500);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static String month(Calendar when) {
        // Upper-cases both sides in English, so the check does not depend on how the label is
        // cased.
        return new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(when.getTime()).toUpperCase(Locale.ENGLISH);
    }

    /** Job 22: Home counts today's finished exercises and their time; the strip centres on today; a tapped day is reported. */
    @Test
    public void homeShowsTodaysSummaryAndDateStrip() {
        profileDone(0);
        MainActivity main = startMain();
        // Two challenge exercises finished today, 75 s each.
        db().insertGoal(1, 1, 1, today(), 1, 0, 10);
        db().insertGoal(2, 1, 1, today(), 1, 0, 12);
        db().getWritableDatabase().execSQL("UPDATE tbl_goal SET goal_repeation_done_count = goal_setCount, goal_timeTaken = 75"
                + " WHERE goal_trainingPlanType = 1 AND goal_date = ?", new Object[]{today()});
        MainActivity.menuListView.performItemClick(null, 0, 0); // the drawer's Home row
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        assertEquals("2", text(home, R.id.txtExercises));
        // 75 + 75 = 150 seconds, which is 2 minutes 30 seconds, shown as "02:30".
        assertEquals("02:30", text(home, R.id.txtMinutes));

        // The strip centres on today only after its delayed layout, hence the longer wait.
        idle(1500);
        HorizontalCalendarView strip = home.getView().findViewById(R.id.horizontalCalendarView);
        assertEquals(today(), new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(strip.getHorizontalCalendar().selectedDate));
        assertEquals(month(Calendar.getInstance()), text(home, R.id.txtMonth).toUpperCase(Locale.ENGLISH));

        // The strip's first real day is one month back; tapping it reports that date.
        int first = 7 / 2;
        // Scrolling first makes sure a view holder is bound at that position before it is tapped.
        strip.scrollToPosition(first);
        idle(300);
        RecyclerView.ViewHolder day = strip.findViewHolderForAdapterPosition(first);
        day.itemView.performClick();
        idle(1500);
        Calendar monthBack = Calendar.getInstance();
        monthBack.add(Calendar.MONTH, -1);
        assertEquals(month(monthBack), text(home, R.id.txtMonth).toUpperCase(Locale.ENGLISH));

        // A long press while the strip is being laid out anew (no adapter position yet) is ignored.
        View item = strip.getChildAt(0);
        strip.getAdapter().notifyDataSetChanged();
        assertFalse(item.performLongClick());
    }

    /** Job 23: the set-goal dialog stores the chosen week-start day and training days. */
    @Test
    public void setGoalDialogStoresWeekStartAndTrainingDays() {
        profileDone(0);
        Fragment home = shown(startMain());
        home.getView().findViewById(R.id.llSetGoal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Spinner) dialog.findViewById(R.id.spinnerWeekStartDay)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spinnerTrainingDays)).setSelection(2);
        // Save closes the dialog and writes both spinner choices to the preferences.
        dialog.findViewById(R.id.btnSave).performClick();
        idle(200);
        assertFalse(dialog.isShowing());
        // The stored values are the selection index plus one: index 1 gives week-start day 2 and
        // index 2 gives 3 training days.
        assertEquals(2, prefs().getWeekStartDay());
        assertEquals(3, prefs().getWeeklyTrainingDays());
    }

    /** Jobs 24-25: the full-body and lower-body cards open their challenge screens. */
    @Test
    public void challengeCardsOpenTheirChallenges() {
        profileDone(0);
        MainActivity main = startMain();
        shown(main).getView().findViewById(R.id.cardFullBody).performClick();
        assertTrue(shown(main) instanceof FullBodyChallengeFragment);
        assertEquals(1, MainActivity.goalType);

        // The cards live on Home, so Home is reopened before the second card is tapped.
        MainActivity.menuListView.performItemClick(null, 0, 0);
        shown(main).getView().findViewById(R.id.cardLowerBody).performClick();
        assertTrue(shown(main) instanceof LowerBodyChallengeFragment);
        assertEquals(2, MainActivity.goalType);
    }

    /** Job 26: a body-area card opens that area's exercises at its level. */
    @Test
    public void bodyAreaCardOpensItsLevelList() {
        profileDone(0);
        MainActivity main = startMain();
        shown(main).getView().findViewById(R.id.cardChestIntermediate).performClick();
        Fragment list = shown(main);
        assertTrue(list instanceof GoalFragment);
        assertEquals(0, MainActivity.goalType);
        assertEquals(3, MainActivity.goalWeek);
        assertEquals(2, MainActivity.goalDay);
        assertEquals(main.getString(R.string.title_chest), MainActivity.titleView.getText().toString());
        RecyclerView rows = list.getView().findViewById(R.id.listExercise);
        assertEquals(GoalListJobsTest.catalogNames(3, "exercise_intermediate"), GoalListJobsTest.rowNames(rows));
    }

    /** Job 27: the ads stand-in fills no slot; Home shows its cards without them and without gaps. */
    @Test
    public void homeShowsWithoutNativeAds() {
        // Built with profile value 1, unlike the other tests; the llChest check below depends on
        // it.
        profileDone(1);
        View home = shown(startMain()).getView();
        idle(1000);
        for (int slot : new int[]{R.id.frameAdAbs, R.id.frameAdArm, R.id.frameAdLeg, R.id.frameAdButt}) {
            ViewGroup frame = home.findViewById(slot);
            // No child view and a height of 0 means an empty slot takes no space on Home.
            assertEquals(0, frame.getChildCount());
            assertEquals(0, frame.getHeight());
        }
        View card = home.findViewById(R.id.cardButtBeginner);
        assertTrue(card.isShown());
        // A positive height shows that the card below the slots is actually laid out, not only
        // marked visible.
        assertTrue(card.getHeight() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.llChest).getVisibility());
    }
}
