/*
 * Drives LoginActivity through its sign-in button, the SignInActivity it starts and the result
 * handed back, then through the SweetAlert dialog the backup check shows. Helpers build a backup
 * file from the live database, perform the sign-in round trip, press the dialog's buttons, and
 * assert which activity Login opened and that Login finished. Each test seeds preferences or the
 * database before the flow, so a change the flow makes is visible afterwards, such as backup being
 * turned off or a profile being restored.
 */
package com.android.workoutapplication.firstrun;

import static com.android.workoutapplication.AppTestSupport.app;
import static com.android.workoutapplication.AppTestSupport.db;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.workoutapplication.GenderActivity;
import com.android.workoutapplication.LoginActivity;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.preferences.UserPreferences;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Jobs 3-5: sign in, the backup check, restore at first run, and the ways on to gender setup with backup off. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Every profile gets a fixed height of 165 cm and workout type 2; only name, gender and weight
     * with its unit vary between tests.
     */
    private static Stats profile(String name, int gender, double weight, String weightUnit) {
        Stats stats = new Stats();
        stats.name = name;
        stats.gender = gender;
        stats.weight = weight;
        stats.weightParam = weightUnit;
        stats.height = 165;
        stats.heightParam = "CM";
        stats.workoutType = 2;
        return stats;
    }

    /** Leaves a backup holding the given profile where the backup stand-in keeps it (files/drive-backup/). */
    private static void backupHolding(Stats stats) throws Exception {
        // The profile is saved into the live database before the copy, so the backup holds it.
        // Tests then overwrite the live profile, and a successful restore shows up as the original
        // name coming back.
        db().saveUserProfile(stats);
        File backup = new File(app().getFilesDir(), "drive-backup/" + db().getDatabaseName());
        backup.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy overwrite a backup already at the same path.
        Files.copy(app().getDatabasePath(db().getDatabaseName()).toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Taps "Sign in", lets the sign-in stand-in answer, hands its result back to Login and lets the backup check run. */
    private static LoginActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.relSignin).performClick();
        // The same request intent goes to SignInActivity and back into receiveResult, which routes
        // the picker's result code and data to Login's onActivityResult.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        SignInActivity picker = Robolectric.buildActivity(SignInActivity.class, request).setup().get();
        shadowOf(login).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(200);
        return login;
    }

    private static SweetAlertDialog shownAlert() {
        // The cast throws ClassCastException if the latest dialog is not a SweetAlertDialog, which
        // fails the test just as a hidden dialog would.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(SweetAlertDialog dialog, boolean confirm) {
        View button = dialog.findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button);
        // performClick would fire a hidden button's listener too, so visibility is checked to make
        // sure a user could have pressed it.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    private static void assertOpened(LoginActivity login, Class<?> next) {
        // getNextStartedActivity removes the intent from the queue, so this works once per start;
        // if nothing was started it ends in NullPointerException.
        assertEquals(next.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void job3_4_backupFoundOffersRestoreAndYesRestoresItThenMainOpens() throws Exception {
        backupHolding(profile("Ann", 1, 70, "LBS"));
        // A different profile sits in the live database, so only a real restore brings "Ann" back.
        db().saveUserProfile(profile("Someone else", 0, 90, "KG"));

        LoginActivity login = signIn();
        assertTrue(prefs().prefs.getBoolean(prefs().loggedIn, false));
        SweetAlertDialog offer = shownAlert();
        assertEquals(app().getString(R.string.txtWanttoRestore), offer.getContentText());
        click(offer, true);
        // The wait gives the restore time to finish before Main and the preferences are checked.
        idle(600);

        assertOpened(login, MainActivity.class);
        assertEquals("Ann", db().getUserProfile().name);
        UserPreferences prefs = prefs();
        assertTrue(prefs.isBackupOn());
        assertTrue(prefs.prefs.getBoolean(prefs.restored, false));
        assertTrue(prefs.prefs.getBoolean(prefs.introAdded, false));
        // The restored database brings its own catalog: Main must not add a second one.
        assertTrue(prefs.prefs.getBoolean(prefs.exerciseAdded, false));
        // Gender, theme colour, weight unit and weight all come from the restored profile (woman,
        // 70 LBS), not from the overwritten "Someone else".
        assertEquals(1, prefs.getGender());
        assertEquals("#F51E7D", prefs.getThemeColor());
        assertEquals("LBS", prefs.getWeightParam());
        assertEquals(70f, prefs.prefs.getFloat(prefs.weight, 0f), 0.001f);
    }

    @Test
    public void job3_5_noBackupSaysSoAndOkOpensGenderWithBackupOff() {
        // Backup is set on beforehand, so the assertion below proves the no-backup path turns it
        // off.
        prefs().setBackupOn(true);
        LoginActivity login = signIn();
        SweetAlertDialog none = shownAlert();
        assertEquals(app().getString(R.string.txtNoBackUp), none.getContentText());
        assertFalse(none.isShowCancelButton());
        click(none, true);

        assertOpened(login, GenderActivity.class);
        assertFalse(prefs().isBackupOn());
        // The default is true, so this passes only if restored was explicitly stored as false, not
        // merely absent.
        assertFalse(prefs().prefs.getBoolean(prefs().restored, true));
    }

    @Test
    public void job3_offlineSignInSaysNoNetworkAndStartsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click stops before sign-in is started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.relSignin).performClick();

        assertEquals(app().getString(R.string.NoNetwork), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void job5_skipOpensGenderWithBackupAndRestoredOff() {
        UserPreferences prefs = prefs();
        // Both flags start true so that Skip clearing them can be observed.
        prefs.setBackupOn(true);
        prefs.setRestored(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtSkip).performClick();

        assertOpened(login, GenderActivity.class);
        assertFalse(prefs().isBackupOn());
        assertFalse(prefs().prefs.getBoolean(prefs().restored, true));
    }

    @Test
    public void job5_declineRestoreOpensGenderAndKeepsTheDatabase() throws Exception {
        backupHolding(profile("Ann", 1, 70, "KG"));
        db().saveUserProfile(profile("Bob", 0, 80, "KG"));
        LoginActivity login = signIn();
        // false presses the cancel button, which declines the restore.
        click(shownAlert(), false);

        assertOpened(login, GenderActivity.class);
        assertEquals("Bob", db().getUserProfile().name);
        assertFalse(prefs().isBackupOn());
    }

    /** Error paths of the sign-in result: a cancelled sign-in clears the logged-in flag and says so. */
    @Test
    public void cancelledSignInClearsLoggedInAndShowsTheError() {
        prefs().setLoggedIn(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.relSignin).performClick();
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        // Sends a cancelled result with no data, as when the user backs out of sign-in.
        shadowOf(login).receiveResult(request, android.app.Activity.RESULT_CANCELED, null);

        assertFalse(prefs().prefs.getBoolean(prefs().loggedIn, true));
        // The toast text must match the code's message exactly, character for character.
        assertEquals("Something went wrong, Please after some time.", ShadowToast.getTextOfLatestToast());
    }

    /** A restore that cannot be written leaves backup off and goes through gender setup instead of Main. */
    @Test
    public void failedRestoreFallsBackToGenderSetup() throws Exception {
        backupHolding(profile("Ann", 1, 70, "KG"));
        // The database folder cannot take the restored copy: its temporary file's place is a folder.
        new File(app().getDatabasePath(db().getDatabaseName()).getPath() + ".restore").mkdirs();
        LoginActivity login = signIn();
        click(shownAlert(), true);
        idle(600);

        assertOpened(login, GenderActivity.class);
        assertFalse(prefs().isBackupOn());
        // introAdded stays false, so the first-run profile still has to be filled in on the gender
        // path.
        assertFalse(prefs().prefs.getBoolean(prefs().introAdded, false));
    }
}
