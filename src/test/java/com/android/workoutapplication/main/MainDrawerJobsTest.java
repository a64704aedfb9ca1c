/*
 * Tests MainActivity's drawer: which fragment each row opens and which row is highlighted, the
 * rows that hand off to other apps through started intents, the save prompts when leaving
 * Settings, back and exit, and the header reminder switch. Rows are tapped through
 * MainActivity.menuListView, and the screen shown is read from main_frame. SweetAlertDialog
 * prompts are answered with their confirm or cancel button, and started activities are read back
 * from Robolectric's shadow of the activity. Unlike the home tests, this class sets no screen
 * qualifiers.
 */
package com.android.workoutapplication.main;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.model.Stats;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.settings.AboutUsFragment;
import com.android.workoutapplication.settings.BodyMeasureFragment;
import com.android.workoutapplication.settings.FragmentSyncFinal;
import com.android.workoutapplication.settings.GoalFragment;
import com.android.workoutapplication.settings.HomeFragment;
import com.android.workoutapplication.settings.ReminderFragment;
import com.android.workoutapplication.settings.ReportFragment;
import com.phoenix.workoutapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Jobs 14-21: the drawer rows, leaving Settings, back and exit, the header reminder switch. */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerJobsTest {

    @Before
    public void freshStatics() throws Exception {
        // Runs before every test, so each one starts after forgetServiceQueues has run.
        forgetServiceQueues();
    }

    private static MainActivity main(int gender) {
        profileDone(gender);
        return startMain();
    }

    private static void tap(MainActivity a, int row) {
        ListView list = MainActivity.menuListView;
        // Passes a real row view built by the adapter and then idles, so the fragment change has
        // run by the time the caller reads main_frame.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle(500);
    }

    private static Fragment shown(MainActivity a) {
        // Does not idle, unlike HomeJobsTest.shown; callers rely on the idle in tap or press.
        return a.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static SweetAlertDialog sweet() {
        // The cast fails if the latest dialog is not a SweetAlertDialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(SweetAlertDialog d, boolean confirm) {
        // The button ids come from the dialog library's own R class, not the app's.
        d.findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle(300);
    }

    @Test
    public void job14_drawerRowsOpenTheirScreenAndHighlightTheRow() {
        MainActivity a = main(0);
        assertTrue(shown(a) instanceof HomeFragment);
        Class<?>[] screens = {HomeFragment.class, GoalFragment.class, ReminderFragment.class, ReportFragment.class,
                FragmentSyncFinal.class, BodyMeasureFragment.class, AboutUsFragment.class};
        // Going from row 6 down to 0 ends on Home; after each tap, only the tapped row may be
        // selected.
        for (int row = 6; row >= 0; row--) {
            tap(a, row);
            assertEquals(screens[row], shown(a).getClass());
            for (int i = 0; i < MainActivity.menuItems.size(); i++) {
                assertEquals(i == row, MainActivity.menuItems.get(i).selected);
            }
        }
        // Row 5 is Settings, whose fragment must carry the tag "SettingFragment".
        assertEquals("SettingFragment", tagAfter(a, 5));
    }

    private static String tagAfter(MainActivity a, int row) {
        tap(a, row);
        return shown(a).getTag();
    }

    @Test
    public void job15to18_shareRateHelpAndMoreAppsHandOff() {
        MainActivity a = main(0);
        String pkg = a.getPackageName();
        // Row 7 must start a chooser that wraps an ACTION_SEND whose text ends with the app's
        // store id.
        tap(a, 7);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Row 8 records that a review was given before it opens the store app link.
        tap(a, 8);
        assertTrue(prefs().isReviewGiven());
        assertEquals("market://details?id=" + pkg, shadowOf(a).getNextStartedActivity().getDataString());

        tap(a, 9);
        assertEquals(a.getString(R.string.fb_page_url), shadowOf(a).getNextStartedActivity().getDataString());

        // Row 10 opens the developer page.
        tap(a, 10);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(a).getNextStartedActivity().getDataString());
        // The hand-off rows leave the highlight where it was.
        assertTrue(MainActivity.menuItems.get(0).selected);
    }

    @Test
    public void job16_rateWithoutAStoreAppOpensTheStorePageOnTheWeb() {
        MainActivity a = main(0);
        String web = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.browser";
        browser.activityInfo.name = "web.browser.Browser";
        // Registers a browser only for the web store page, so the store-app link has no handler.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, starting an intent that nothing resolves throws, so the app
        // must fall back to the web page.
        shadowOf(app()).checkActivities(true);
        tap(a, 8);
        assertTrue(prefs().isReviewGiven());
        assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
    }

    private static MainActivity settingsWithProfile(int gender) {
        Stats s = new Stats();
        s.name = "Sam";
        s.gender = gender;
        s.weight = 70;
        s.weightParam = "KG";
        s.height = 175;
        s.heightParam = "CM";
        s.workoutType = 1;
        // The profile is saved before startMain so Settings loads KG and CM units.
        db().saveUserProfile(s);
        MainActivity a = main(gender);
        tap(a, 5);
        return a;
    }

    @Test
    public void job19_leavingSettingsUnsavedAsksAndSaveKeeps() {
        MainActivity a = settingsWithProfile(0);
        // Changes the unit without saving, so back must ask before leaving.
        a.findViewById(R.id.btnLbs).performClick();
        a.onBackPressed();
        idle(300);
        SweetAlertDialog ask = sweet();
        assertEquals(a.getString(R.string.txtWanttoSave), ask.getTitleText());
        press(ask, true);
        // Confirming writes the changed unit, "LBS", to the stored profile.
        assertEquals("LBS", db().getUserProfile().weightParam);
        assertTrue(shown(a) instanceof HomeFragment);
    }

    @Test
    public void job19_discardLeavesTheStoredSettings() {
        MainActivity a = settingsWithProfile(0);
        a.findViewById(R.id.btnLbs).performClick();
        a.onBackPressed();
        idle(300);
        press(sweet(), false);
        // The long wait lets delayed work after the dismissal finish before the stored profile is
        // read.
        idle(2500);
        assertEquals("KG", db().getUserProfile().weightParam);
        assertTrue(shown(a) instanceof HomeFragment);
    }

    /** Settings: the gender is switched, back is pressed and the save is confirmed; returns the "Change gender?" warning. */
    private static SweetAlertDialog genderChangeWarning(MainActivity a) {
        a.findViewById(R.id.llEditGender).performClick();
        android.app.Dialog genderDialog = ShadowDialog.getLatestDialog();
        // The profile starts at gender 0; choosing btnMan and then saving leads to gender 1, as
        // job19_savedGenderChangeResetsThePlan shows.
        genderDialog.findViewById(R.id.btnMan).performClick();
        genderDialog.dismiss();
        a.onBackPressed();
        idle(300);
        // Confirming the save prompt brings up a second prompt for the gender change.
        press(sweet(), true);
        SweetAlertDialog warn = sweet();
        assertEquals(a.getString(R.string.txtAskGenderChange), warn.getTitleText());
        return warn;
    }

    @Test
    public void job19_discardedGenderChangeKeepsTheStoredGender() {
        MainActivity a = settingsWithProfile(0);
        press(genderChangeWarning(a), false);
        idle(2500);
        assertEquals(0, prefs().getGender());
        assertEquals(0, db().getUserProfile().gender);
    }

    @Test
    public void job19_genderWarningClosedWithBackKeepsTheStoredGender() {
        MainActivity a = settingsWithProfile(0);
        // cancel closes the warning the way back does; this must keep the stored gender just as
        // pressing cancel does.
        genderChangeWarning(a).cancel();
        idle(1000);
        assertEquals(0, prefs().getGender());
        assertEquals(0, db().getUserProfile().gender);
    }

    @Test
    public void job19_savedGenderChangeResetsThePlan() {
        MainActivity a = settingsWithProfile(0);
        press(genderChangeWarning(a), true);
        idle(2500);
        UserPreferences prefs = prefs();
        assertEquals(1, prefs.getGender());
        assertEquals("#F51E7D", prefs.getThemeColor());
        assertEquals("", prefs.getGoalSetDate());
        // The default passed here is true, so false proves a false value was actually stored.
        assertFalse(prefs.prefs.getBoolean(prefs.exerciseAdded, true));
        // The goal table must have no rows left after the reset.
        assertEquals(0, MainLaunchJobsTest.count("tbl_goal", null));
        // The reset restarts MainActivity and finishes the current one.
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void job20_backGoesHomeAndBackOnHomeAsksToExit() {
        MainActivity a = main(0);
        // Row 6 is About, so the first back press must return to Home before any exit prompt.
        tap(a, 6);
        a.onBackPressed();
        idle(500);
        assertTrue(shown(a) instanceof HomeFragment);
        a.onBackPressed();
        SweetAlertDialog exit = sweet();
        assertEquals(a.getString(R.string.txtAskExitApp), exit.getContentText());
        // Cancelling the exit prompt leaves the activity running; a later back press and confirm
        // finishes it.
        press(exit, false);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        press(sweet(), true);
        assertTrue(a.isFinishing());
    }

    @Test
    public void job21_headerSwitchFollowsTheReminderList() {
        MainActivity a = main(0);
        SwitchCompat sw = a.findViewById(R.id.switchAlarmOnOff);
        // Turning the switch on with no reminders saved must leave the alarm flag off.
        sw.setChecked(true);
        // With no reminders the flag stays off, whatever the switch says.
        assertFalse(prefs().isAlarmOn());

        Info reminder = new Info();
        reminder.time = "07:30";
        reminder.days = "1,2,3";
        db().saveReminder(reminder);
        // A new activity reads the saved reminder when its header is built.
        MainActivity again = startMain();
        SwitchCompat sw2 = again.findViewById(R.id.switchAlarmOnOff);
        // Toggles from whatever state the header started in, so the result does not depend on that
        // state.
        sw2.setChecked(!sw2.isChecked());
        assertTrue(prefs().isAlarmOn());
        android.app.job.JobScheduler jobs = (android.app.job.JobScheduler) app().getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        // Turning the switch on with a reminder must leave a job with id 88 pending in the
        // scheduler.
        assertNotNull(jobs.getPendingJob(88));
        sw2.setChecked(false);
        // Turning the switch off clears the flag again.
        assertFalse(prefs().isAlarmOn());
    }
}
