/*
 * Exercises the settings screen of MainActivity and the exercise player under Robolectric. Each
 * test stores a 70 kg, 180 cm profile with savedProfile, starts Main, opens settings with
 * navigateTo(6) and changes a field, dialog or switch. It then checks the stored preferences and
 * profile and the screen's labels. For the time, sound and screen settings it also checks how a
 * freshly opened ExerciseTimerFragment behaves, since the player reads those preferences when it
 * is created. The exercise catalog is loaded only for tests that open the player or rebuild the
 * plan. The shared state the assertions read is the preferences, the database and the static
 * BodyMeasureFragment.userProfile.
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.db;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.inLocale;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static com.android.workoutapplication.AppTestSupport.profileDone;
import static com.android.workoutapplication.AppTestSupport.startMain;
import static com.android.workoutapplication.AppTestSupport.waitForCatalog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.Stats;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Settings jobs 60-64: gender change, body measures and level, rest and countdown times, sound and screen switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    // --- helpers -------------------------------------------------------------------------------------------

    /** A finished first run with a stored man's profile (70 kg, 180 cm, beginner). */
    private static void savedProfile(boolean withCatalog) {
        profileDone(0);
        // Without the catalog, Main's first-run catalog task does not run.
        if (!withCatalog) prefs().editor.putBoolean(prefs().exerciseAdded, true).commit();
        // These stored values are what later tests expect to stay unchanged: 70 and 180 after a
        // lone point is typed, and KG after a save.
        Stats stats = new Stats();
        stats.name = "Sam";
        stats.weight = 70;
        stats.height = 180;
        stats.weightParam = "KG";
        stats.heightParam = "CM";
        db().saveUserProfile(stats);
    }

    private static View openSettings(MainActivity main) {
        // Returns the view of whatever fragment then fills main_frame, so tests can reach the
        // settings rows through it.
        main.navigateTo(6);
        idle(500);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView();
    }

    /** Opens the player on the first chest exercise for beginners, as the workout list does. */
    private static View openPlayer(MainActivity main) {
        // The player is put in main_frame the way the workout list does it. It reads the rest,
        // countdown, sound and screen preferences when created, so those must be set before this
        // call.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame,
                ExerciseTimerFragment.newInstance(0, db().getExercisesByTypeAndLevel(3, 1), 0), "GoalDetailFragment").commit();
        idle(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView();
    }

    private static void setTime(View settings, int row, int seconds) {
        // Opens the dialog for the given time row, types the seconds and saves. The short idle
        // lets the row's label refresh before anything is asserted.
        settings.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTime)).setText(String.valueOf(seconds));
        dialog.findViewById(R.id.btnSave).performClick();
        idle(100);
    }

    private static SweetAlertDialog latestSweet() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Gender dialog → Woman → Save: the warning that follows. */
    private static SweetAlertDialog chooseWomanAndSave(View settings) {
        // Both the Woman choice in the dialog and the screen's Save are needed, because the
        // warning only appears on Save.
        settings.findViewById(R.id.llEditGender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWoman).performClick();
        settings.findViewById(R.id.btnSave).performClick();
        idle(100);
        return latestSweet();
    }

    private static int exercisesNamed(String name) {
        // try-with-resources closes the cursor even when reading it fails.
        try (Cursor c = db().getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM tbl_exercise WHERE exercise_name = ?", new String[]{name})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    // --- jobs ----------------------------------------------------------------------------------------------

    /** Job 60: Woman → Save → yes: theme colours switch, Main restarts and refills the catalog for women. */
    @Test
    public void genderChangeSwitchesThemeAndRebuildsPlan() {
        savedProfile(true);
        MainActivity main = startMain();
        // With the catalog loaded, the men's exercises are present before the change.
        assertTrue(exercisesNamed("ARM CIRCLE") > 0);

        SweetAlertDialog warning = chooseWomanAndSave(openSettings(main));
        assertEquals(main.getString(R.string.txtAskGenderChange), warning.getTitleText());
        // Confirming the warning applies the change. The 3 s idle covers the saving and the
        // restart request.
        warning.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle(3000);

        assertEquals(1, prefs().getGender());
        assertEquals("#F51E7D", prefs().getThemeColor());
        assertEquals("#fef2f8", prefs().getBgColor());
        assertEquals(1, db().getUserProfile().gender);
        // Main asks for a new MainActivity instead of updating itself in place. The test then
        // builds that activity from the recorded intent.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, restart).setup();
        // The catalog is rebuilt in the background, so the counts are only checked once
        // waitForCatalog returns.
        waitForCatalog();
        assertTrue("women's catalog", exercisesNamed("UP AND DOWN PLANK") > 0);
        assertEquals("men's catalog gone", 0, exercisesNamed("ARM CIRCLE"));
    }

    /** Job 61: weight, height and level edited → Save stores the profile and the level. */
    @Test
    public void editMeasuresAndLevelThenSave() {
        savedProfile(false);
        View settings = openSettings(startMain());
        ((EditText) settings.findViewById(R.id.editWeight)).setText("82.5");
        ((EditText) settings.findViewById(R.id.editFeet)).setText("175");
        ((Spinner) settings.findViewById(R.id.spinnerWorkoutType)).setSelection(2);
        // Spinner position 2 is expected to be stored as workout type 3, one above the position.
        idle(200);
        // There is no idle after Save: the profile, the level and the toast are all expected to be
        // in place at once.
        settings.findViewById(R.id.btnSave).performClick();

        Stats saved = db().getUserProfile();
        assertEquals(82.5, saved.weight, 0.001);
        assertEquals(175.0, saved.height, 0.001);
        assertEquals("KG", saved.weightParam);
        assertEquals(3, prefs().getWorkoutType());
        assertEquals("Settings saved.", ShadowToast.getTextOfLatestToast());
    }

    /** Job 61: a gender choice discarded at the warning leaves the stored gender and profile as they were. */
    @Test
    public void discardedGenderChangeRestoresProfile() {
        savedProfile(false);
        View settings = openSettings(startMain());
        SweetAlertDialog warning = chooseWomanAndSave(settings);
        // Cancelling the warning must undo the Woman choice everywhere it was applied.
        warning.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle(3000);

        assertEquals(0, prefs().getGender());
        assertEquals("#02BFF3", prefs().getThemeColor());
        // The static profile shared with BodyMeasureFragment must be reset as well, not only the
        // stored copy.
        assertEquals(0, BodyMeasureFragment.userProfile.gender);
        assertEquals(0, db().getUserProfile().gender);
    }

    /** Job 62: rest time → stored as restTimeInSec, shown, and the player rests that long after a rep. */
    @Test
    public void restTimeIsStoredAndUsedByPlayer() {
        savedProfile(true);
        MainActivity main = startMain();
        View settings = openSettings(main);
        setTime(settings, R.id.llRestSetTime, 5);
        assertEquals(5, prefs().getRestTimeSec());
        assertEquals("5 SEC", ((TextView) settings.findViewById(R.id.txtRestTime)).getText().toString());

        View player = openPlayer(main);
        // Skip ends the start countdown first, so that the timer overlay shown after Done is the
        // rest.
        player.findViewById(R.id.txtSkip).performClick();
        player.findViewById(R.id.imgDone).performClick();
        // At 4 s the 5 s rest is still running; after a further 2 s, at about 6 s, it has ended.
        idle(4000);
        assertEquals("resting", View.VISIBLE, player.findViewById(R.id.relTimer).getVisibility());
        idle(2000);
        assertEquals("rest over", View.GONE, player.findViewById(R.id.relTimer).getVisibility());
    }

    /** Job 63: countdown time → stored under its own key (rest time kept), shown, and the player's start countdown. */
    @Test
    public void countdownIsStoredApartAndUsedByPlayer() {
        savedProfile(true);
        MainActivity main = startMain();
        View settings = openSettings(main);
        // A 40 s rest is set first, so that a countdown saved under the rest key would show up as
        // a changed rest time.
        setTime(settings, R.id.llRestSetTime, 40);
        setTime(settings, R.id.llCountdownTime, 5);
        // The raw int is read with a default of 0, so a value that was never saved also fails.
        assertEquals(5, prefs().prefs.getInt(prefs().countDownTimeSec, 0));
        assertEquals(40, prefs().getRestTimeSec());
        assertEquals("5 SEC", ((TextView) settings.findViewById(R.id.txtCountDownTime)).getText().toString());
        assertEquals("40 SEC", ((TextView) settings.findViewById(R.id.txtRestTime)).getText().toString());

        View player = openPlayer(main);
        // The overlay is up as soon as the player opens, and it is gone after 6 s, which is past
        // the 5 s countdown.
        assertEquals(View.VISIBLE, player.findViewById(R.id.relTimer).getVisibility());
        idle(6000);
        assertEquals("countdown over", View.GONE, player.findViewById(R.id.relTimer).getVisibility());
    }

    /** Job 64: mute on, voice guide and keep-screen-on off → stored; the player shows muted, makes no voice, lets the screen sleep. */
    @Test
    public void soundAndScreenSwitchesAreStoredAndHonoured() {
        savedProfile(true);
        MainActivity main = startMain();
        View settings = openSettings(main);
        // Each click flips one switch from its default: mute was off, while voice guide and
        // keep-screen-on were on.
        settings.findViewById(R.id.switchMute).performClick();
        settings.findViewById(R.id.switchVoiceGuide).performClick();
        settings.findViewById(R.id.switchScreenOnOff).performClick();
        assertTrue(prefs().isSoundMute());
        assertFalse(prefs().isSoundVoiceGuide());
        assertFalse(prefs().isScreenOn());

        // The flag is cleared first, so that a zero afterwards proves the player did not set it.
        main.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View player = openPlayer(main);
        // An unselected sound button is how the player shows the muted state.
        assertFalse(player.findViewById(R.id.btnSound).isSelected());
        // No TextToSpeech instance exists, so the player made no voice.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // --- rules ---------------------------------------------------------------------------------------------

    /** Defaults: voice guide and keep-screen-on are on, so the player keeps the screen on and starts the voice. */
    @Test
    public void playerDefaultsKeepScreenOnWithVoice() {
        savedProfile(true);
        MainActivity main = startMain();
        openPlayer(main);
        // With the defaults, the player creates a TextToSpeech instance and sets the
        // keep-screen-on flag.
        assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /** An empty time is stored as 0 seconds; the label follows. */
    @Test
    public void emptyRestTimeIsStoredAsZero() {
        savedProfile(false);
        View settings = openSettings(startMain());
        // Empty text is saved as 0 seconds, and the label then reads "0 SEC".
        setTimeText(settings, "");
        assertEquals(0, prefs().getRestTimeSec());
        assertEquals("0 SEC", ((TextView) settings.findViewById(R.id.txtRestTime)).getText().toString());
    }

    /** A fractional weight and cm height under a comma-decimal locale: the screen opens and shows both, and the weight in pounds, with a point. */
    @Test
    public void fractionalMeasuresOpenUnderACommaDecimalLocale() {
        inLocale(Locale.GERMANY, () -> {
            savedProfile(false);
            Stats stats = db().getUserProfile();
            stats.weight = 70.5;
            stats.height = 180.5;
            db().saveUserProfile(stats);
            View settings = openSettings(startMain());
            // Both values are shown with a point even though the German locale writes decimal
            // commas.
            assertEquals("70.5", ((EditText) settings.findViewById(R.id.editWeight)).getText().toString());
            assertEquals("180.5", ((EditText) settings.findViewById(R.id.editFeet)).getText().toString());
            settings.findViewById(R.id.btnLbs).performClick();
            // 70.5 kg × 2.2 = 155.1 lbs.
            assertEquals("155.1", ((EditText) settings.findViewById(R.id.editWeight)).getText().toString());
        });
    }

    /** Text that is no number: a lone "." keeps the weight and height; a decimal rest time is not saved and the dialog stays. */
    @Test
    public void textThatIsNoNumberIsNotStored() {
        savedProfile(false);
        View settings = openSettings(startMain());
        // Captured before the edits, so the check at the end proves that nothing was saved.
        int restTime = prefs().getRestTimeSec();
        ((EditText) settings.findViewById(R.id.editWeight)).setText(".");
        ((EditText) settings.findViewById(R.id.editFeet)).setText(".");
        // The lone points must leave the shared static profile at 70 and 180.
        assertEquals(70, BodyMeasureFragment.userProfile.weight, 0);
        assertEquals(180, BodyMeasureFragment.userProfile.height, 0);
        // 2.5 is not a whole number of seconds, so Save is refused and the dialog stays open.
        setTimeText(settings, "2.5");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(restTime, prefs().getRestTimeSec());
    }

    private static void setTimeText(View settings, String text) {
        // Works like setTime but takes raw text and has no idle, so the dialog and preferences are
        // checked exactly as Save left them.
        settings.findViewById(R.id.llRestSetTime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTime)).setText(text);
        dialog.findViewById(R.id.btnSave).performClick();
    }
}
