/*
 * Robolectric tests for GoalCompleteActivity opened with a plan type extra. Each test starts from
 * a finished profile and a 70 kg weight dated yesterday, then checks the prefilled weight,
 * switching units, saving on Done or back, the challenge day title and sharing a screenshot. Saved
 * values are read back from the database by today's date and from the user profile.
 */
package com.android.workoutapplication;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import com.android.workoutapplication.model.Stats;
import com.phoenix.workoutapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;

/** Jobs 39-40: the completion screen the player opens with the plan type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoalCompleteJobsTest {

    private GoalCompleteActivity screen;

    @Before
    public void yesterdaysWeight() {
        profileDone(0);
        // Only a goal row is inserted, and it is dated yesterday. The tests still expect 70 in the
        // field even though no row exists for today.
        ContentValues row = new ContentValues();
        row.put("goal_exercise_id", 0);
        row.put("goal_date", dayFromToday(-1));
        row.put("goal_weight", 70);
        row.put("goal_weight_param", "KG");
        db().getWritableDatabase().insert("tbl_goal", null, row);
    }

    private EditText open(int type) {
        Intent intent = new Intent(app(), GoalCompleteActivity.class).putExtra("type", type);
        // setup runs the activity through create and resume, so the layout and its listeners exist
        // when the field is returned.
        screen = Robolectric.buildActivity(GoalCompleteActivity.class, intent).setup().get();
        return (EditText) screen.findViewById(R.id.editWeight);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle(100);
    }

    @Test
    public void confettiAndWeightPrefilledThenDoneSavesIt() {
        EditText weight = open(3);
        // Type 3 starts the confetti and fills the field from the stored weight.
        assertTrue(((KonfettiView) screen.findViewById(R.id.viewKonfetti)).isActive());
        assertEquals("70", weight.getText().toString());
        weight.setText("72.5");
        click(R.id.btnDone);
        // Done stores the weight under today's date, not yesterday's, and copies it into the
        // profile.
        assertEquals(72.5, db().getWeightByDate(today()), 0.01);
        assertEquals("KG", db().getGoalWeightParam(today()));
        Stats profile = db().getUserProfile();
        assertEquals(72.5, profile.weight, 0.01);
        assertEquals("KG", profile.weightParam);
        assertTrue(prefs().prefs.getBoolean(prefs().goalCompleted, false));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void poundsShownAndSavedOnBack() {
        EditText weight = open(3);
        click(R.id.btnLbs);
        // 70 kg appears as 154 with no decimal part.
        assertEquals("154", weight.getText().toString());
        // Back saves just as Done does: the profile keeps 70 kg, while the unit in today's row
        // becomes LBS.
        screen.onBackPressed();
        assertEquals(70, db().getUserProfile().weight, 0.01); // kept in kilograms
        assertEquals("LBS", db().getGoalWeightParam(today()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOrPointOnlyWeightKeepsTheLastValue() {
        EditText weight = open(3);
        // Clearing the field and then typing only a point leaves text that is not a number. The
        // previous 70 is expected to survive both the unit switch and Done.
        weight.setText("");
        weight.setText(".");
        click(R.id.btnLbs);
        click(R.id.btnDone);
        assertEquals(70, db().getUserProfile().weight, 0.01);
    }

    @Test
    public void theCursorShowsWhileTheWeightHasFocus() {
        EditText weight = open(3);
        // The listener is called directly rather than by moving focus, so the test covers only how
        // it maps focus to cursor visibility.
        weight.getOnFocusChangeListener().onFocusChange(weight, true);
        assertTrue(weight.isCursorVisible());
        weight.getOnFocusChangeListener().onFocusChange(weight, false);
        assertFalse(weight.isCursorVisible());
    }

    @Test
    public void aFractionalWeightShowsWithAPointInACommaLocale() {
        // Under a German default locale the platform formatter writes a decimal comma. The field
        // must still show points, and the saved value must read back as 70.5.
        inLocale(Locale.GERMANY, () -> {
            ContentValues weight = new ContentValues();
            weight.put("goal_weight", 70.5);
            db().getWritableDatabase().update("tbl_goal", weight, null, null);
            EditText field = open(3);
            assertEquals("70.5", field.getText().toString());
            click(R.id.btnLbs);
            // Both conversions match a factor of 2.2: 70 gives 154 and 70.5 gives 155.1.
            assertEquals("155.1", field.getText().toString());
            click(R.id.btnKg);
            // Switching back to kilograms before Done checks that the round trip through pounds
            // does not shift the saved 70.5.
            click(R.id.btnDone);
            assertEquals(70.5, db().getUserProfile().weight, 0.01);
        });
    }

    @Test
    public void challengeTypeShowsTheDayAndSavesNoWeight() {
        // This row is for today with plan type 1, week 0 and dayOfWeek 3, and with these values
        // the title is expected to read Day 3.
        ContentValues row = new ContentValues();
        row.put("goal_exercise_id", 5);
        row.put("goal_date", today());
        row.put("goal_trainingPlanType", 1);
        row.put("goal_week", 0);
        row.put("goal_dayOfWeek", 3);
        db().getWritableDatabase().insert("tbl_goal", null, row);
        open(1);
        assertEquals("Day 3", ((android.widget.TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        click(R.id.btnDone);
        // For this type, Done leaves goalCompleted unset, unlike type 3.
        assertFalse(prefs().prefs.getBoolean(prefs().goalCompleted, false));
    }

    @Test
    public void shareInsertsTheScreenshotAndOffersAChooser() {
        open(3);
        // The device's media store takes the picture written to the row it inserts.
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        // The stream is registered for image row 1, the id the test expects the screen's insert to
        // receive, so it captures the screenshot bytes.
        shadowOf(app().getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        click(R.id.btnShare);
        assertTrue("a JPEG was written", picture.size() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(prefs().prefs.getBoolean(prefs().goalCompleted, false));
    }

    @Test
    public void shareWithoutAStoredScreenshotStaysOnTheScreen() {
        open(3);
        // The media store cannot take the picture, so insertImage gives null.
        shadowOf(app().getContentResolver()).registerOutputStreamSupplier(
                android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    throw new IllegalStateException("storage refused");
                });
        click(R.id.btnShare);
        // No activity is started, yet goalCompleted is still set, so the flag does not depend on
        // the share succeeding.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(prefs().prefs.getBoolean(prefs().goalCompleted, false));
    }
}
