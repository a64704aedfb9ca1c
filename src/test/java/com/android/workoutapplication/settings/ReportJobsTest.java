/*
 * Drives the Report screen through the real MainActivity under Robolectric. Each test seeds the
 * profile and the tbl_goal table through the shared database helper and opens the screen from the
 * drawer. It then acts on the screen's fields and dialogs and checks both the widgets and what was
 * written back to the database. openReport must run first in every test, because it sets the main
 * field that the view helpers read. Every BMI figure is weight divided by the square of height in
 * metres; at the usual 175 cm the divisor is 1.75² = 3.0625.
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.startMain;
import static com.android.workoutapplication.AppTestSupport.db;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.inLocale;
import static com.android.workoutapplication.AppTestSupport.profileDone;
import static com.android.workoutapplication.AppTestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.workoutapplication.CalendarActivity;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.widget.MonthAxisFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Jobs 51-55: the Report screen, from the drawer's Report entry. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Set by openReport. text, chart and reopenReport all look views up on it, so they fail if
     * they are called before it is set.
     */
    private MainActivity main;

    /** A 70 kg, 175 cm profile (in cm), then Main as the launcher routes it and the drawer's Report entry (row 3). */
    private void openReport(String heightUnit) {
        // The profile is saved before startMain so that the Report fragment finds it when it is
        // built. The 70 kg at 175 cm here gives 70 / 3.0625 ≈ 22.86, the BMI that job 51 expects.
        profileDone(0);
        Stats stats = new Stats();
        stats.name = "Sam";
        stats.weight = 70;
        stats.weightParam = "KG";
        stats.height = 175;
        stats.heightParam = heightUnit;
        db().saveUserProfile(stats);
        main = startMain();
        reopenReport();
    }


    /**
     * Also called after the stored profile has been changed, so that a fresh Report fragment is
     * built from the new values. The final assert makes a wrong drawer row fail right here instead
     * of in later lookups.
     */
    private void reopenReport() {
        ListView menu = main.findViewById(R.id.listView);
        menu.performItemClick(menu.getChildAt(3), 3, 0);
        idle(1500);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof ReportFragment);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the profile back from the database on every call, so it reports what the screen saved
     * rather than what its fields show.
     */
    private static double storedHeight() {
        return db().getUserProfile().height;
    }

    private LineChart chart() {
        return main.findViewById(R.id.chart1);
    }

    private static String date(Date d) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(d);
    }

    /**
     * Returns goal_weight from the first tbl_goal row for a dd/MM/yyyy date, or -1 when there is
     * no row. A save that never happened therefore fails the 0.001-tolerance assertions instead of
     * throwing.
     */
    private static double goalWeightOn(String date) {
        Cursor c = db().getWritableDatabase().rawQuery("SELECT goal_weight FROM tbl_goal WHERE goal_date = ?", new String[]{date});
        double w = c.moveToFirst() ? c.getDouble(0) : -1;
        c.close();
        return w;
    }

    /**
     * An exact float comparison over the first data set only. The weight must match the plotted y
     * value exactly.
     */
    private static boolean chartHas(LineChart chart, float weight) {
        for (Entry entry : chart.getData().getEntries(0)) {
            if (entry.getY() == weight) return true;
        }
        return false;
    }

    @Test
    public void job51_reportShowsTodaysTotalsBmiBandWeightChartAndDateStrip() {
        profileDone(0);
        // One finished exercise today with a time taken of 125 seconds. The screen should show
        // this as a count of 1 and as 02:05, which is 2 min 5 s.
        ContentValues done = new ContentValues();
        done.put("goal_date", today());
        done.put("goal_exercise_id", 1);
        done.put("goal_trainingPlanType", 3);
        done.put("goal_setCount", 3);
        done.put("goal_repeation_done_count", 3);
        done.put("goal_timeTaken", 125);
        db().getWritableDatabase().insert("tbl_goal", null, done);
        // The 72 kg goes into today's goal row only. The BMI is still worked out from the
        // profile's 70 kg, which is why the assertion below expects 22.86 and not 72's value.
        db().updateWeightInGoal(72, "KG", today());
        openReport("CM");

        assertEquals("1", text(R.id.txtExercises));
        assertEquals("02:05", text(R.id.txtMinutes));
        assertEquals("22.86", text(R.id.txtBmi));
        assertEquals(main.getString(R.string.txtNormalWeight), text(R.id.txtHealth));
        assertTrue("today's weight plotted", chartHas(chart(), 72));
        // The month header is the current month in English, for example "Mar 2024" style text.
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(new Date()), text(R.id.txtMonth));
    }

    @Test
    public void job52_heightEditedInCmOrFeetAndInchesIsStored() {
        openReport("CM");
        EditText feet = main.findViewById(R.id.editFeet);
        // Typing in the cm field stores the height at once, without any Save button. 70 / 1.8² =
        // 70 / 3.24 = 21.604, which is shown as 21.6.
        feet.setText("180");
        assertEquals(180, storedHeight(), 0);
        assertEquals("21.6", text(R.id.txtBmi));

        // The cm button toggles to feet and inches; 5 ft 11 in is 180.34 cm.
        main.findViewById(R.id.btnCm).performClick();
        assertTrue(main.findViewById(R.id.btnIn).isSelected());
        feet.setText("5");
        ((EditText) main.findViewById(R.id.editInch)).setText("11");
        // 5 ft 11 in is 71 in × 2.54 = 180.34 cm, yet exactly 180 is asserted, so the stored
        // height is a whole number of cm. The unit stored with it becomes IN.
        assertEquals(180, storedHeight(), 0);
        assertEquals("IN", db().getUserProfile().heightParam);
    }

    @Test
    public void job53_weightAddedForAChosenDateIsStoredForThatDateAndCharted() {
        openReport("CM");
        // The plus image opens the add-weight dialog, which has its own date strip for choosing
        // the day.
        main.findViewById(R.id.imgAddWeight).performClick();
        idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Yesterday, unless that falls in another month (the chart shows the current month).
        int back = day.get(Calendar.DAY_OF_MONTH) > 2 ? 1 : 0;
        day.add(Calendar.DATE, -back);
        RecyclerView strip = dialog.findViewById(R.id.horizontalCalendarView2);
        // The dialog window is laid out at the screen's width (Robolectric leaves a wrap-content dialog narrow).
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        // The strip ends with today and three padding days after it.
        strip.findViewHolderForAdapterPosition(strip.getAdapter().getItemCount() - 4 - back).itemView.performClick();
        idle(1500);
        ((EditText) dialog.findViewById(R.id.editWeight)).setText("68.5");
        dialog.findViewById(R.id.btnSave).performClick();
        idle(1500);

        // The weight lands on the picked date's row in tbl_goal. On the chart it is found as 68,
        // not 68.5.
        assertEquals(68.5, goalWeightOn(date(day.getTime())), 0.001);
        assertTrue("chart updated", chartHas(chart(), 68));
        // Only checked when the chosen date is really in the past. On the first two days of a
        // month today is picked instead, and then the profile weight may change.
        if (back == 1) assertEquals("profile weight kept for a past date", 70, db().getUserProfile().weight, 0);
    }

    @Test
    public void job54_editTodaysWeightFromTheBmiCardUpdatesProfileAndBmi() {
        openReport("CM");
        // The BMI card's edit link opens the weight dialog for today. Saving 80 is expected to
        // update both the profile and today's goal row.
        main.findViewById(R.id.txtEditBMI).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editWeight)).setText("80");
        dialog.findViewById(R.id.btnSave).performClick();
        idle(1500);

        assertEquals(80, db().getUserProfile().weight, 0);
        assertEquals(80, goalWeightOn(today()), 0.001);
        // 80 / 3.0625 = 26.12, which is above 25, so the band shown is overweight.
        assertEquals("26.12", text(R.id.txtBmi));
        assertEquals(main.getString(R.string.txtOverweight), text(R.id.txtHealth));
    }

    @Test
    public void job55_moreOpensTheCalendar() {
        openReport("CM");
        main.findViewById(R.id.txtMore).performClick();
        // The click only records the intent. Building CalendarActivity from that intent then shows
        // the activity can be created and set up from what the Report screen sends.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(CalendarActivity.class, next).setup();
    }

    @Test
    public void bmiBandAndAdviceAgreeInEachBandAndAtTheBandEdges() {
        openReport("CM");
        // The fragment is fetched so that the test can call updateBmiIndicator on it directly
        // after each profile change.
        ReportFragment report = (ReportFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // Weights at 175 cm: BMI text, band, advice.
        Object[][] cases = {
                {50.0, "16.33", R.string.txtUnderweight, "gain"},
                {56.65625, "18.5", R.string.txtUnderweight, "gain"},
                {76.531875, "24.99", R.string.txtNormalWeight, "normal"},
                {76.5625, "25.0", R.string.txtOverweight, "loose"},
                {95.0, "31.02", R.string.txtObese, "loose"},
                {110.0, "35.92", R.string.txtObese, "loose"},
        };
        // With the 3.0625 divisor, 56.65625 kg gives exactly 18.5, which is still underweight.
        // 76.531875 kg gives 24.99, which is normal, and 76.5625 kg gives exactly 25.0, which is
        // already overweight. The advice word only has to appear somewhere inside txtNote.
        for (Object[] c : cases) {
            Stats stats = db().getUserProfile();
            stats.weight = (Double) c[0];
            db().saveUserProfile(stats);
            // Redraws the indicator from the newly saved profile without reopening the screen.
            report.updateBmiIndicator(report.rootView, main);
            assertEquals(c[1], text(R.id.txtBmi));
            assertEquals("band at " + c[1], main.getString((Integer) c[2]), text(R.id.txtHealth));
            assertTrue("advice at " + c[1] + ": " + text(R.id.txtNote), text(R.id.txtNote).contains((String) c[3]));
        }
    }

    @Test
    public void weightEnteredInPoundsIsShownConvertedAndStoredInKilogramsWithItsUnit() {
        openReport("CM");
        main.findViewById(R.id.txtEditBMI).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText weight = dialog.findViewById(R.id.editWeight);
        weight.setText("70");
        // Also where the locale writes decimal commas: there and back.
        inLocale(Locale.GERMANY, () -> {
            // 70 kg × 2.2 = 154 lbs, and 154 / 2.2 gives back 70. Under the German locale the
            // field must still be parsed and printed without a decimal comma.
            dialog.findViewById(R.id.btnLbs).performClick();
            assertEquals("154", weight.getText().toString());
            dialog.findViewById(R.id.btnKg).performClick();
            assertEquals("70", weight.getText().toString());
            dialog.findViewById(R.id.btnLbs).performClick();
        });
        // After the locale is restored, the field still holds the pounds value from the last
        // toggle.
        assertEquals("154", weight.getText().toString());
        weight.setText("198");
        dialog.findViewById(R.id.btnSave).performClick();
        idle(1500);

        Stats stored = db().getUserProfile();
        // 198 lbs / 2.2 = 90 kg is stored, while LBS is kept as the unit for display. 90 / 3.0625
        // ≈ 29.39, and the advice note ends in the pounds unit.
        assertEquals(90, stored.weight, 0.001);
        assertEquals("LBS", stored.weightParam);
        assertEquals("29.39", text(R.id.txtBmi));
        assertTrue(text(R.id.txtNote), text(R.id.txtNote).endsWith("Lbs."));
    }

    @Test
    public void cmHeightTypedFromAPointToItsValueIsStoredAndShowsThePointerAgain() {
        openReport("CM");
        EditText feet = main.findViewById(R.id.editFeet);
        // A lone point is not a number, so the stored 175 must survive it.
        feet.setText(".");
        assertEquals("a lone point keeps the height", 175, storedHeight(), 0);
        // With a height of 1 the BMI scale row is hidden. Typing 175 brings back both the row and
        // its pointer text.
        feet.setText("1");
        assertEquals(View.GONE, main.findViewById(R.id.llBmi).getVisibility());
        feet.setText("175");
        assertEquals(View.VISIBLE, main.findViewById(R.id.llBmi).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtBmiViewText).getVisibility());
    }

    @Test
    public void emptyWeightIsNotSavedAndTheDialogStaysOpen() {
        openReport("CM");
        main.findViewById(R.id.txtEditBMI).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editWeight)).setText("");
        // An empty weight is refused, so the dialog stays open and the profile keeps 70.
        dialog.findViewById(R.id.btnSave).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(70, db().getUserProfile().weight, 0);
    }

    @Test
    public void fractionalCmHeightIsShownWithAPointUnderACommaDecimalLocale() {
        inLocale(Locale.GERMANY, () -> {
            openReport("CM");
            Stats stats = db().getUserProfile();
            stats.height = 175.5;
            db().saveUserProfile(stats);
            // Reopening is needed so that the fragment reads the 175.5 that was saved after it was
            // first shown.
            reopenReport();
            // The field must show 175.5 with a point, not 175,5 as the German locale would write
            // it.
            assertEquals("175.5", ((EditText) main.findViewById(R.id.editFeet)).getText().toString());
        });
    }

    @Test
    public void chartDayLabelsCarryTheirYearAtYearEndsAndToday() throws Exception {
        openReport("CM");
        MonthAxisFormatter axis = new MonthAxisFormatter(chart());
        // The chart's x values count days from 31/12/2015.
        assertEquals("31/12/17", axis.getFormattedValue(731));
        assertEquals("1/1/18", axis.getFormattedValue(732));
        SimpleDateFormat stored = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date now = stored.parse(today());
        // The millisecond gap is rounded to whole days, because a daylight-saving shift between
        // the two dates can leave it off by an hour.
        long days = Math.round((now.getTime() - stored.parse("31/12/2015").getTime()) / 86400000.0);
        assertEquals(new SimpleDateFormat("d/M/yy", Locale.ENGLISH).format(now), axis.getFormattedValue(days));
    }
}
