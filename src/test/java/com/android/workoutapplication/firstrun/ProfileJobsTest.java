/*
 * Walks the gender screen into PersonalDetailsActivity, types into its fields, flips its unit
 * buttons and presses Next, then reads back the saved tbl_user row and the preferences.
 * chooseGender builds a fresh gender screen and the details screen it started each time, so every
 * test begins from an unfilled form. The expected numbers trace the conversions: feet and inches
 * to centimetres at 2.54 per inch, and kilograms to pounds at the factor the expected values
 * share, 2.2.
 */
package com.android.workoutapplication.firstrun;

import static com.android.workoutapplication.AppTestSupport.db;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.inLocale;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.workoutapplication.GenderActivity;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.PersonalDetailsActivity;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.preferences.UserPreferences;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Jobs 6 and 7: the gender choice and the first-run profile, with the unit conversions and empty fields they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Chooses a gender on the gender screen and opens the personal details screen it starts. */
    private static PersonalDetailsActivity chooseGender(int button) {
        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
        gender.findViewById(button).performClick();
        Intent next = shadowOf(gender).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen is built from the started intent, so anything the gender screen put
        // on it reaches the details screen.
        return Robolectric.buildActivity(PersonalDetailsActivity.class, next).setup().visible().get();
    }

    /**
     * setText fires the field's text watchers as typing would, so the screen sees each call as an
     * edit.
     */
    private static void type(PersonalDetailsActivity details, int field, String text) {
        ((EditText) details.findViewById(field)).setText(text);
    }

    private static String shown(PersonalDetailsActivity details, int field) {
        return ((EditText) details.findViewById(field)).getText().toString().trim();
    }

    private static Intent next(PersonalDetailsActivity details) {
        details.findViewById(R.id.btnNext).performClick();
        // Returns null if Next started nothing; callers that read its component would then fail
        // with NullPointerException.
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void job6_manOrWomanIsStoredWithItsColoursAndPersonalDetailsOpens() {
        chooseGender(R.id.btnWoman);
        UserPreferences prefs = prefs();
        assertEquals(1, prefs.getGender());
        assertEquals("#F51E7D", prefs.getThemeColor());
        assertEquals("#fef2f8", prefs.getBgColor());

        // A second, fresh choice overwrites the first in the same preferences, so the man's values
        // replace the woman's.
        chooseGender(R.id.btnMan);
        assertEquals(0, prefs().getGender());
        assertEquals("#02BFF3", prefs().getThemeColor());
        assertEquals("#F2FCFE", prefs().getBgColor());
    }

    @Test
    public void job7_profileInKgAndFeetIsSavedAsOneUserRowAndMainOpens() {
        // Saves a blank user row first, so the count of 1 below proves the profile replaces it
        // rather than adding a second row.
        db().saveUserProfile(new Stats());
        PersonalDetailsActivity details = chooseGender(R.id.btnWoman);
        type(details, R.id.editName, "Ann");
        type(details, R.id.editWeight, "62.5");
        type(details, R.id.editFeet, "5");
        type(details, R.id.editInch, "6");
        ((Spinner) details.findViewById(R.id.spinnerWorkoutType)).setSelection(2);
        // Lets pending main-looper work run, such as the spinner's selection callback, before Next
        // reads the form.
        idle(100);
        Intent main = next(details);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exact equality means Main is started with just these two flags, which clear the task
        // beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db().getReadableDatabase(), "tbl_user"));
        Stats row = db().getUserProfile();
        assertEquals("Ann", row.name);
        assertEquals(1, row.gender);
        assertEquals(62.5, row.weight, 0.001);
        assertEquals("KG", row.weightParam);
        // 5 ft 6 in = 66 in, and 66 × 2.54 = 167.64 cm: height is stored in centimetres while
        // heightParam keeps the unit the user chose.
        assertEquals(167.64, row.height, 0.01);
        assertEquals("IN", row.heightParam);
        UserPreferences prefs = prefs();
        assertEquals(3, prefs.getWorkoutType());
        assertEquals("KG", prefs.getWeightParam());
        assertEquals(62.5f, prefs.prefs.getFloat(prefs.weight, 0f), 0.001f);
        assertTrue(prefs.prefs.getBoolean(prefs.introAdded, false));
    }

    /** Entries in lbs and cm are stored in kg and cm with their units. */
    @Test
    public void lbsAndCmEntriesAreStoredInKgAndCm() {
        PersonalDetailsActivity details = chooseGender(R.id.btnMan);
        details.findViewById(R.id.btnLbs).performClick();
        // In centimetre mode the feet field holds the whole height, as the 180 typed next shows.
        details.findViewById(R.id.btnCm).performClick();
        type(details, R.id.editWeight, "154");
        type(details, R.id.editFeet, "180");
        next(details);

        Stats row = db().getUserProfile();
        // 154 lbs ÷ 2.2 = 70 kg is stored, while the unit fields keep LBS and CM.
        assertEquals(70.0, row.weight, 0.001);
        assertEquals("LBS", row.weightParam);
        assertEquals(180.0, row.height, 0.001);
        assertEquals("CM", row.heightParam);
        assertEquals("LBS", prefs().getWeightParam());
    }

    /** The unit toggles convert the text shown and keep the stored value in kg and cm. */
    @Test
    public void unitTogglesConvertTheShownValues() {
        PersonalDetailsActivity details = chooseGender(R.id.btnMan);
        type(details, R.id.editWeight, "70");
        type(details, R.id.editFeet, "5");
        type(details, R.id.editInch, "10");

        details.findViewById(R.id.btnLbs).performClick();
        // 70 kg × 2.2 = 154, shown without a decimal part.
        assertEquals("154", shown(details, R.id.editWeight));
        details.findViewById(R.id.btnCm).performClick();
        // 5 ft 10 in = 70 in, and 70 × 2.54 = 177.8 cm; the inch field is hidden because
        // centimetres fit in one field.
        assertEquals("177.8", shown(details, R.id.editFeet));
        assertEquals(android.view.View.GONE, details.findViewById(R.id.editInch).getVisibility());
        details.findViewById(R.id.btnIn).performClick();
        // Back to inches: 177.8 ÷ 2.54 = 70 in, split into 5 ft and 10 in.
        assertEquals("5", shown(details, R.id.editFeet));
        assertEquals("10", shown(details, R.id.editInch));
        details.findViewById(R.id.btnKg).performClick();
        assertEquals("70", shown(details, R.id.editWeight));
        next(details);

        Stats row = db().getUserProfile();
        assertEquals(70.0, row.weight, 0.001);
        // After the round trips, the stored values are still kilograms and centimetres, and the
        // saved units are the last ones chosen.
        assertEquals(177.8, row.height, 0.01);
        assertEquals("KG", row.weightParam);
        assertEquals("IN", row.heightParam);
    }

    /** A lone decimal point in a field keeps the last value, and a toggle leaves it as typed. */
    @Test
    public void aLonePointInAFieldKeepsTheLastValue() {
        PersonalDetailsActivity details = chooseGender(R.id.btnMan);
        type(details, R.id.editWeight, "70");
        // A lone point does not parse as a number, so the weight stays at the last parsed value,
        // 70.
        type(details, R.id.editWeight, ".");
        details.findViewById(R.id.btnLbs).performClick();
        details.findViewById(R.id.btnCm).performClick();
        type(details, R.id.editFeet, "180");
        type(details, R.id.editFeet, ".");
        details.findViewById(R.id.btnIn).performClick();
        // None of the three toggles rewrote the lone point or changed the kept values 70 and 180.
        assertEquals(".", shown(details, R.id.editWeight));
        next(details);

        Stats row = db().getUserProfile();
        assertEquals(70.0, row.weight, 0.001);
        assertEquals(180.0, row.height, 0.001);
    }

    /** In a comma-decimal locale the centimetres and the switched weight are shown with a point, and stored. */
    @Test
    public void cmInACommaLocaleAreShownWithAPoint() {
        inLocale(Locale.GERMANY, () -> {
            PersonalDetailsActivity details = chooseGender(R.id.btnMan);
            type(details, R.id.editFeet, "5");
            type(details, R.id.editInch, "10");
            details.findViewById(R.id.btnCm).performClick();
            // Germany uses a comma as the decimal separator, yet the field must show a point,
            // which the stored height below also depends on.
            assertEquals("177.8", shown(details, R.id.editFeet));
            type(details, R.id.editWeight, "70.5");
            details.findViewById(R.id.btnLbs).performClick();
            // 70.5 kg × 2.2 = 155.1 lbs, again shown with a point.
            assertEquals("155.1", shown(details, R.id.editWeight));
            next(details);
            assertEquals(177.8, db().getUserProfile().height, 0.01);
        });
    }

    /** The code has no check of its own: empty fields are saved as an empty name and zeros, and Main opens. */
    @Test
    public void emptyFieldsAreSavedAsZeroAndMainStillOpens() {
        PersonalDetailsActivity details = chooseGender(R.id.btnMan);
        Intent main = next(details);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Stats row = db().getUserProfile();
        assertEquals("", row.name);
        // The delta is 0, so empty weight and height fields must be read as exactly 0.
        assertEquals(0.0, row.weight, 0.0);
        assertEquals(0.0, row.height, 0.0);
        assertTrue(prefs().prefs.getBoolean(prefs().introAdded, false));
    }
}
