/*
 * Runs the app's main screen: a drawer menu whose rows swap fragments into one content frame, and
 * a title bar with a menu button and a back button. On creation it does the following: fills the
 * exercise and schedule tables once in the background; works out the current training week, day
 * and today's planned exercises; loads an interstitial ad; offers an update when a stored version
 * is newer; syncs the reminder switch; fetches server settings at most once a day; and may
 * schedule a rating prompt. Navigation goes through navigateTo. A loaded interstitial is shown
 * first and onAdClosed then opens the chosen screen; otherwise the screen opens at once. Many
 * fields are public statics so other classes and the static refreshWeekGoals can reach the views,
 * preferences, database helper and workout lists, and none of them holds a usable value until
 * onCreate has assigned it.
 */
package com.android.workoutapplication;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.net.http.client.ApiClient;
import com.app.net.http.client.support.ResponseCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.android.workoutapplication.ads.AdCloseListener;
import com.android.workoutapplication.ads.AdManager;
import com.android.workoutapplication.ads.NativeAdCallback;
import com.android.workoutapplication.adapters.MenuAdapter;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.ExerciseInfo;
import com.android.workoutapplication.model.Info;
import com.android.workoutapplication.model.Item;
import com.android.workoutapplication.model.ScheduleEntry;
import com.android.workoutapplication.model.WorkoutEntry;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.settings.AboutUsFragment;
import com.android.workoutapplication.settings.BodyMeasureFragment;
import com.android.workoutapplication.settings.FragmentSyncFinal;
import com.android.workoutapplication.settings.FullBodyChallengeFragment;
import com.android.workoutapplication.settings.GoalFragment;
import com.android.workoutapplication.settings.HomeFragment;
import com.android.workoutapplication.settings.LowerBodyChallengeFragment;
import com.android.workoutapplication.settings.ReminderFragment;
import com.android.workoutapplication.settings.ReportFragment;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.android.workoutapplication.reminder.BackUp_Service;
import com.android.workoutapplication.reminder.ReceiverNotification;
import com.phoenix.workoutapplication.R;

import json.wrapper.JsonNode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements AdCloseListener, NativeAdCallback {

    /**
     * Day value passed, after goalWeek, to getExercisesByTypeAndLevel when returning from a type 0
     * goal detail. This class never assigns it, so it reads as 0 unless another class stores a
     * value first.
     */
    public static int goalDay;
    /**
     * Week value paired with goalDay; it is passed as the first argument to
     * getExercisesByTypeAndLevel on both back paths for goal type 0.
     */
    public static int goalWeek;
    public static String pageTitle;
    /**
     * Created in onCreate with this activity passed as the listener. navigateTo reads it with no
     * null check, so navigation must not be triggered before onCreate has reached that assignment.
     */
    public static AdManager adManager;
    /**
     * Screen width and height are read in onCreate from the default Display and handed to
     * MenuAdapter together. They are not refreshed later, for example after a rotation, unless
     * onCreate runs again.
     */
    private static int screenWidth;
    private static int screenHeight;
    @SuppressLint("StaticFieldLeak")
    public static ListView menuListView;
    @SuppressLint("StaticFieldLeak")
    public static ArrayList<Item> menuItems;
    @SuppressLint("StaticFieldLeak")
    public static MenuAdapter menuAdapter;
    @SuppressLint("StaticFieldLeak")
    public static FrameLayout menuButton;
    @SuppressLint("StaticFieldLeak")
    public static FrameLayout backButton;
    @SuppressLint("StaticFieldLeak")
    public static TextView titleView;
    /**
     * Section number last passed to navigateTo. It stays 0 until the first call, and onAdClosed
     * treats 0 as no pending screen. The value outlives the ad so the screen requested before the
     * ad can open when it closes.
     */
    public static int currentSection;
    /**
     * Static so the static refreshWeekGoals and revertProfileGender can use it. It is null until
     * onCreate assigns it, and each onCreate replaces it with a new UserPreferences.
     */
    static UserPreferences prefs;
    /**
     * Database access shared with the static methods. onCreate fetches it through
     * DatabaseHelper.getInstance, so it is null before the first onCreate.
     */
    static DatabaseHelper workoutManager;
    /**
     * Chooses where back leads from a goal detail screen. 3 returns to the recomputed weekly
     * goals, 1 and 2 to the two challenge fragments, and 0 to exercises reloaded by goalWeek and
     * goalDay. Any other value leaves the screen unchanged.
     */
    public static int goalType;
    /**
     * Asset address of the goal screen image. Section 2 sets it from the stored gender, and both
     * back paths pass whatever value it holds to GoalFragment.newInstance.
     */
    public static String goalImageUri;
    /**
     * The list last handed to a GoalFragment. For the weekly goal it is assigned weekWorkouts
     * itself, so both names refer to the same list object.
     */
    public static ArrayList<WorkoutEntry> selectedWorkouts;
    /**
     * Starts as an empty list, so a read before refreshWeekGoals finds no items instead of null.
     * refreshWeekGoals replaces the reference rather than editing the old list.
     */
    public static ArrayList<WorkoutEntry> weekWorkouts = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout titleFrame;
    Display display;
    /**
     * Drawer panel passed to openDrawer, closeDrawer and isDrawerOpen. It is looked up in onCreate
     * after the update dialog code, so the drawer calls in the listeners work only once onCreate
     * has finished.
     */
    LinearLayout slideMenu;
    DrawerLayout drawerLayout;
    FrameLayout contentFrame;
    /**
     * Writes dates in the same English-locale pattern that refreshWeekGoals spells out by hand.
     * Here it formats the rate prompt's stored time, and the value is read back with
     * R.string.currentDateFormat, which therefore must match this pattern.
     */
    DateFormat timeFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
    /**
     * Shared by both listeners, onBackPressed and showFragment. Each path begins a fresh
     * transaction on it before use. showFragment does not set it, so it relies on onCreate or an
     * earlier listener having assigned it.
     */
    private android.support.v4.app.FragmentManager fragmentManager;
    private android.support.v4.app.FragmentTransaction fragmentTransaction;
    /**
     * Image loader initialised in onCreate with the default configuration. imageOptions caches in
     * memory and on disk and clears the target view before loading; onCreate uses them for the
     * drawer background.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    /**
     * Set by ExerciseSetupTask.onPreExecute and dismissed in its onPostExecute. Nothing else in
     * this class touches it.
     */
    private ProgressDialog progressDialog;
    /**
     * Built in onCreate; its underlying HTTP client sends the once-a-day settings request.
     */
    private ApiClient requestClient;
    /**
     * Chooses the action by comparing the tapped row's label, ignoring case, with each menu string
     * in turn. The first match wins, so two menu strings that differ only in case would both run
     * the first branch. A label matching no branch only closes the drawer.
     */
    public AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Indexes 7 to 10 are the rows built from menuShare, menuRateUS, menuHelpAndDiscussion
            // and menuMoreApps. They open other apps or a chooser and leave the visible screen as
            // it was, so the current highlight is kept.
            if (position != 7 && position != 8 && position != 9 && position != 10) {
                // Clears every flag before setting the tapped one, so at most one row is
                // highlighted. For example, tapping index 3 after index 0 clears 0 and marks 3.
                for (int i = 0; i < menuItems.size(); i++)
                    menuItems.get(i).selected = false;

                menuItems.get(position).selected = true;
                menuAdapter.notifyDataSetChanged();
            }
            final Item item = menuItems.get(position);
            // Every tap closes the drawer 80 ms later through a CloseDrawerRunnable posted on a
            // Handler created on this thread, including taps on rows that launch other apps.
            new Handler().postDelayed(new CloseDrawerRunnable(MainActivity.this), 80);
            if (item.label.equalsIgnoreCase(getResources().getString(R.string.menu_home))) {
                // Sections follow the labels, not the row indexes: home 1, goals 2, reminder 3,
                // report 4, setting 6, about 7 and sync 5. For example, the sync row sits at index
                // 4 but opens section 5.
                navigateTo(1);
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menu_goals))) {
                // The weekly plan is recomputed first because section 2 hands weekWorkouts
                // straight to GoalFragment. Without this call, a plan computed on an earlier day
                // would be shown. The refresh happens before navigateTo, so it is already done if
                // an interstitial delays the screen.
                refreshWeekGoals();
                navigateTo(2);
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menu_reminder))) {
                navigateTo(3);
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menu_report))) {
                navigateTo(4);
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menuSetting))) {
                navigateTo(6);
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menuShare))) {
                // The share text is the server-supplied playStoreText, stored by applyServerConfig
                // under KAndroidPlayStore, or the built-in default when none is stored. The
                // package name is always appended to whichever text is used.
                String shareText = prefs.prefs.getString(prefs.playStoreText,
                        "I am using Easy Workout app. Exercise keeps us healthy. great app to help you Download app https://play.google.com/store/apps/details?id=")
                        + getPackageName();
                // The store address is built from this app's package name, so the shared link
                // follows the installed package.
                Uri link = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // The store link is attached as EXTRA_STREAM and the text as EXTRA_TEXT under the
                // text/plain type. The chooser lets the user pick the receiving app.
                share.putExtra(Intent.EXTRA_STREAM, link);
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                MainActivity.this.startActivity(Intent.createChooser(share, "Share via"));
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menuAboutUS))) {
                navigateTo(7);
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menuRateUS))) {
                // The review is recorded before the store opens, so even a failed launch stops the
                // rate prompt that onCreate schedules.
                prefs.setReviewGiven();
                try {
                    // Tries the market: scheme first, which needs an installed store app.
                    // ActivityNotFoundException sends the same page to the web store instead.
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Without a store app the store's web address opens instead.
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menuHelpAndDiscussion))) {
                DebugLog.log("openFbPageeeee", " === ");
                // The page address comes from the fb_page_url string resource and is used by all
                // three branches below.
                String facebookUrl = getResources().getString(R.string.fb_page_url);
                try {
                    // Installs of the checked package with versionCode 3002850 or above get a deep
                    // link that wraps the page address. Older installs, and NameNotFoundException
                    // when the package is absent, open the plain page address instead.
                    if (getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                        Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                }
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menuMoreApps))) {
                // Opens the developer page stored under playstoreAccountLink, which
                // applyServerConfig fills from KPlaystoreAccountLink, or the built-in default when
                // nothing is stored.
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.prefs.getString(
                        prefs.playstoreAccountLink, "https://play.google.com/store/apps/developer?id=Sample+Studio"))));
            } else if (item.label.equalsIgnoreCase(getResources().getString(R.string.menuSync))) {
                navigateTo(5);
            }
        }
    };
    /**
     * Serves both title-bar buttons. It hides the soft keyboard and begins a transaction with
     * left-slide animations before checking which button was tapped. That transaction is committed
     * only on the back paths that replace a fragment; other taps leave it uncommitted.
     */
    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AppUtils.hideKeyboard(MainActivity.this);
            fragmentManager = MainActivity.this.getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);


            // Compared by identity with the static fields. onCreate assigns those fields the same
            // views it registers this listener on, so each tap matches exactly one branch.
            if (v == menuButton) {
                // With unsaved changes, the menu button shows the save dialog instead of the
                // drawer. showSaveChangesDialog clears the flag, so the next tap opens the drawer.
                if (GlobalApplication.hasUnsavedChanges()) {
                    showSaveChangesDialog();
                } else
                    drawerLayout.openDrawer(slideMenu);
            }  else if (v == backButton) {
                // The back button acts only while GlobalApplication reports the goal detail screen
                // state. In any other state the tap does nothing beyond hiding the keyboard.
                if (GlobalApplication.getScreenState() == GlobalApplication.GOAL_DETAIL_SCREEN) {
                    if (goalType == 3) {
                        // For the weekly goal the plan is recomputed before returning, so
                        // GoalFragment gets today's list. selectedWorkouts then points at that
                        // same list.
                        refreshWeekGoals();
                        selectedWorkouts = weekWorkouts;
                        fragmentTransaction.replace(R.id.main_frame, GoalFragment.newInstance(goalImageUri, selectedWorkouts, goalType), "GoalFragment");
                        fragmentTransaction.commit();
                        return;
                    } else if (goalType == 1) {
                        // Challenge goals return to their own fragments, created fresh through
                        // newInstance, with no list passed along.
                        fragmentTransaction.replace(R.id.main_frame, FullBodyChallengeFragment.newInstance(), "FullBodyChallengeFragment");
                        fragmentTransaction.commit();
                        return;
                    } else if (goalType == 2) {
                        fragmentTransaction.replace(R.id.main_frame, LowerBodyChallengeFragment.newInstance(), "LowerBodyChallengeFragment");
                        fragmentTransaction.commit();
                        return;
                    } else if (goalType == 0) {
                        // Type 0 reloads its exercises from the database for goalWeek and goalDay
                        // instead of reusing the old selectedWorkouts. The reloaded list is then
                        // passed to a new GoalFragment together with goalImageUri.
                        selectedWorkouts = workoutManager.getExercisesByTypeAndLevel(goalWeek, goalDay);
                        fragmentTransaction.replace(R.id.main_frame, GoalFragment.newInstance(goalImageUri, selectedWorkouts, goalType), "GoalFragment");
                        fragmentTransaction.commit();
                        return;
                    }
                }
            }
        }
    };

    /**
     * Fills the exercise catalog and the schedule once, off the UI thread. onCreate starts it only
     * while exerciseAdded is false. It writes through a helper of its own, because the UI thread's
     * calls on workoutManager close that helper's database while the inserts would still run.
     */
    private final class ExerciseSetupTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on a worker thread and touches only resources, preferences and the database.
         * Everything involving views happens in onPreExecute and onPostExecute, which AsyncTask
         * runs on the UI thread.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            // Gender 0 gets the catalog below and any other value gets buildWomenExercises. The
            // choice uses the gender stored at setup time. A gender change clears exerciseAdded,
            // so this runs again on the next start.
            if (prefs.getGender() == 0) {
                // The gender 0 catalog holds 111 entries, built in order and written with one
                // insertExercises call. Its second constructor argument takes only the values 1 to
                // 5, the same numbers the schedule strings below list.
                ArrayList<ExerciseInfo> exercises = new ArrayList<>();
                // Every entry passes, in order, a name, an int, nine ints, a comma-separated
                // string of numbers, two ints, a description string, an int and a second string.
                // Both strings come from resources, so they follow the device's language at setup
                // time.
                exercises.add(new ExerciseInfo("JUMPING JACKS", 3, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231025,2131231027,2131231026,2131231024,2131231026,2131231027", 1, 300, getResources().getString(R.string.desc_jumping_jack), 1, getResources().getString(R.string.tts_jumping_jacks)));
                exercises.add(new ExerciseInfo("COBRA STRETCH", 3, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131230971", 1, 800, getResources().getString(R.string.desc_cobra_stretch), 1, getResources().getString(R.string.tts_cobra_stretch)));
                exercises.add(new ExerciseInfo("SPINE LUMBAR TWIST STRETCH LEFT", 3, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231129", 1, 800, getResources().getString(R.string.desc_spine_lumber_twist_chest_left), 1, getResources().getString(R.string.tts_spine_lumber_twist_chest_left)));
                exercises.add(new ExerciseInfo("SPINE LUMBAR TWIST STRETCH RIGHT", 3, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231130", 1, 800, getResources().getString(R.string.desc_spine_lumber_twist_chest_right), 1, getResources().getString(R.string.tts_spine_lumber_twist_chest_right)));
                exercises.add(new ExerciseInfo("CHEST STRETCH", 3, 1, 20, 1, 1, 40, 1, 1, 60, 1, "2131230969", 1, 800, getResources().getString(R.string.desc_chest_stretch), 1, getResources().getString(R.string.tts_chest_stretch)));
                exercises.add(new ExerciseInfo("SHOULDER STRETCH", 3, 0, 0, 0, 1, 40, 1, 1, 60, 1, "2131231089,2131231091,2131231090,2131231088", 1, 800, getResources().getString(R.string.desc_shoulder_stretch), 1, getResources().getString(R.string.tts_shoulder_stretch)));
                exercises.add(new ExerciseInfo("INCLINE PUSH-UPS", 3, 1, 10, 0, 0, 0, 0, 1, 15, 0, "2131231022,2131231023", 0, 800, getResources().getString(R.string.desc_incline_pushup), 3, getResources().getString(R.string.tts_incline_pushups)));
                exercises.add(new ExerciseInfo("KNEE PUSH-UPS", 3, 1, 12, 0, 0, 0, 0, 1, 20, 0, "2131231034,2131231035", 0, 800, getResources().getString(R.string.desc_knee_pushup), 3, getResources().getString(R.string.tts_knee_pushups)));
                exercises.add(new ExerciseInfo("PUSH-UPS", 3, 1, 10, 0, 1, 20, 0, 1, 20, 0, "2131231064,2131231065", 0, 800, getResources().getString(R.string.desc_pushup), 3, getResources().getString(R.string.tts_pushup)));
                exercises.add(new ExerciseInfo("WIDE ARM PUSH-UPS", 3, 1, 10, 0, 1, 20, 0, 0, 0, 0, "2131231161,2131231162", 0, 800, getResources().getString(R.string.desc_wide_arm_pushup), 3, getResources().getString(R.string.tts_widearm_pushups)));
                exercises.add(new ExerciseInfo("BOX PUSH-UPS", 3, 1, 10, 0, 0, 0, 0, 1, 20, 0, "2131230952,2131230953", 0, 800, getResources().getString(R.string.desc_box_pushup), 3, getResources().getString(R.string.tts_box_pushups)));
                exercises.add(new ExerciseInfo("HINDU PUSH-UPS", 3, 1, 10, 0, 1, 15, 0, 1, 20, 0, "2131231008,2131231010,2131231009,2131231007", 0, 700, getResources().getString(R.string.desc_hindu_pushup), 3, getResources().getString(R.string.tts_hindu_pushup)));
                exercises.add(new ExerciseInfo("DECLINE PUSH-UPS", 3, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131230980,2131230981", 0, 800, getResources().getString(R.string.desc_decline_pushup), 3, getResources().getString(R.string.tts_decline_pushup)));
                exercises.add(new ExerciseInfo("ARM CIRCLE", 3, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131230935,2131230939,2131230935,2131230938,2131230935,2131230939,2131230935,2131230934,2131230933,2131230937,2131230933,2131230936,2131230933", 0, 500, getResources().getString(R.string.desc_arm_circle), 3, getResources().getString(R.string.tts_arm_circle)));
                exercises.add(new ExerciseInfo("BURPEES", 3, 0, 0, 0, 0, 0, 0, 1, 10, 0, "2131230956,2131230960,2131230959,2131230955,2131230954,2131230955,2131230959,2131230960,2131230958,2131230957,2131230958", 0, 400, getResources().getString(R.string.desc_burpees), 3, getResources().getString(R.string.tts_burpees)));
                exercises.add(new ExerciseInfo("DIAMOND PUSH-UPS", 3, 0, 0, 0, 0, 0, 0, 1, 15, 0, "2131230982,2131230983", 0, 800, getResources().getString(R.string.desc_diamond_pushup), 3, getResources().getString(R.string.tts_diamond_pushups)));
                exercises.add(new ExerciseInfo("SPIDERMAN PUSH-UPS", 3, 0, 0, 0, 0, 0, 0, 1, 15, 0, "2131231126,2131231128,2131231127,2131231125", 0, 800, getResources().getString(R.string.desc_spiderman_pushup), 3, getResources().getString(R.string.tts_spiderman_pushup)));
                exercises.add(new ExerciseInfo("STAGGERED PUSH-UPS", 3, 0, 0, 0, 1, 12, 0, 1, 24, 0, "2131231133,2131231134", 0, 800, getResources().getString(R.string.desc_staggered_pushup), 3, getResources().getString(R.string.tts_staggerred_pushup)));
                // The same name can appear under different second-argument values. PUSH-UP &
                // ROTATION is added with 3 here and again later with 4 and with 2, so a name alone
                // does not pick out one row.
                exercises.add(new ExerciseInfo("PUSH-UP & ROTATION", 3, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231061,2131231063,2131231061,2131231060,2131231061,2131231063,2131231061,2131231059", 0, 800, getResources().getString(R.string.desc_pushup_and_rotation), 3, getResources().getString(R.string.tts_pushup_and_rotation)));
                exercises.add(new ExerciseInfo("ABDOMINAL CRUNCHES", 4, 1, 16, 0, 0, 0, 0, 1, 30, 0, "2131230931,2131230932", 0, 900, getResources().getString(R.string.desc_abdominal_crunches), 3, getResources().getString(R.string.tts_abdominal_crunches)));
                exercises.add(new ExerciseInfo("RUSSIAN TWIST", 4, 1, 16, 0, 0, 0, 0, 1, 30, 0, "2131231085,2131231087,2131231085,2131231086", 0, 600, getResources().getString(R.string.desc_russian_twist), 3, getResources().getString(R.string.tts_russian_twist)));
                exercises.add(new ExerciseInfo("MOUNTAIN CLIMBER", 4, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231049,2131231051,2131231050,2131231048", 0, 700, getResources().getString(R.string.desc_mountain_climber), 3, getResources().getString(R.string.tts_mountain_climber)));
                exercises.add(new ExerciseInfo("HEEL TOUCH", 4, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231004,2131231006,2131231004,2131231005", 0, 600, getResources().getString(R.string.desc_heel_touch), 3, getResources().getString(R.string.tts_heel_touch)));
                exercises.add(new ExerciseInfo("LEG RAISES", 4, 1, 16, 0, 1, 30, 0, 0, 0, 0, "2131231042,2131231043", 0, 800, getResources().getString(R.string.desc_leg_raise), 3, getResources().getString(R.string.tts_leg_raise)));
                exercises.add(new ExerciseInfo("PLANK", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231054", 0, 800, getResources().getString(R.string.desc_plank), 1, getResources().getString(R.string.tts_plank)));
                exercises.add(new ExerciseInfo("CROSSOVER CRUNCH", 4, 0, 0, 0, 1, 20, 0, 1, 40, 0, "2131230972,2131230974,2131230972,2131230973", 0, 800, getResources().getString(R.string.desc_crossover_crunches), 3, getResources().getString(R.string.tts_crossover_crunches)));
                exercises.add(new ExerciseInfo("SIDE BRIDGES LEFT", 4, 0, 0, 0, 1, 12, 0, 1, 30, 0, "2131231095,2131231096", 0, 700, getResources().getString(R.string.desc_side_bridge_left), 3, getResources().getString(R.string.tts_side_bridge_left)));
                exercises.add(new ExerciseInfo("SIDE BRIDGES RIGHT", 4, 0, 0, 0, 1, 12, 0, 1, 30, 0, "2131231097,2131231098", 0, 700, getResources().getString(R.string.desc_side_bridge_right), 3, getResources().getString(R.string.tts_side_bridge_right)));
                exercises.add(new ExerciseInfo("BUTT BRIDGE", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131230961,2131230962", 0, 800, getResources().getString(R.string.desc_butt_bridge), 3, getResources().getString(R.string.tts_butt_bridge)));
                exercises.add(new ExerciseInfo("V-UP", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231150,2131231151", 0, 800, getResources().getString(R.string.desc_v_up), 3, getResources().getString(R.string.tts_v_up)));
                exercises.add(new ExerciseInfo("BICYCLE CRUNCHES", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131230945,2131230947,2131230945,2131230946", 0, 800, getResources().getString(R.string.desc_bicycle_crunches), 3, getResources().getString(R.string.tts_bicycle_crunches)));
                exercises.add(new ExerciseInfo("SIDE PLANK RIGHT", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231118", 0, 800, getResources().getString(R.string.desc_side_plank_right), 1, getResources().getString(R.string.tts_side_plank_right)));
                exercises.add(new ExerciseInfo("SIDE PLANK LEFT", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231117", 0, 800, getResources().getString(R.string.desc_side_plank_left), 1, getResources().getString(R.string.tts_side_plank_left)));
                exercises.add(new ExerciseInfo("PUSH-UP & ROTATION", 4, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231061,2131231063,2131231061,2131231060,2131231061,2131231063,2131231061,2131231059", 0, 800, getResources().getString(R.string.desc_pushup_and_rotation), 3, getResources().getString(R.string.tts_pushup_and_rotation)));
                exercises.add(new ExerciseInfo("SIT-UPS", 4, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131231123,2131231124", 0, 800, getResources().getString(R.string.desc_situps), 3, getResources().getString(R.string.tts_situps)));
                exercises.add(new ExerciseInfo("ARM RAISE", 2, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131230940,2131230941", 0, 800, getResources().getString(R.string.desc_arm_raise), 1, getResources().getString(R.string.tts_arm_raise)));
                exercises.add(new ExerciseInfo("ARM CIRCLES CLOCKWISE", 2, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131230935,2131230939,2131230935,2131230938", 1, 400, getResources().getString(R.string.desc_arm_circle_clockwise), 1, getResources().getString(R.string.tts_arm_circle_clockwise)));
                exercises.add(new ExerciseInfo("ARM CIRCLES COUNTERCLOCKWISE", 2, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131230933,2131230937,2131230933,2131230936", 1, 400, getResources().getString(R.string.desc_arm_circle_counterclockwise), 1, getResources().getString(R.string.tts_arm_circle_counterclockwise)));
                exercises.add(new ExerciseInfo("SIDE ARM RAISE", 2, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231092,2131231094,2131231093,2131231094,2131231092", 0, 500, getResources().getString(R.string.desc_side_arm_raise), 1, getResources().getString(R.string.tts_side_arm_raise)));
                exercises.add(new ExerciseInfo("FLOOR TRICEP DIPS", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131230996,2131230997", 0, 800, getResources().getString(R.string.desc_floor_tricep_dip), 3, getResources().getString(R.string.tts_floor_tricep_dip)));
                exercises.add(new ExerciseInfo("DIAMOND PUSH-UPS", 2, 1, 6, 0, 1, 10, 0, 0, 0, 0, "2131230982,2131230983", 0, 800, getResources().getString(R.string.desc_diamond_pushup), 3, getResources().getString(R.string.tts_diamond_pushups)));
                exercises.add(new ExerciseInfo("CHEST PRESS PULSE", 2, 1, 15, 0, 0, 0, 0, 1, 30, 0, "2131230967,2131230968", 0, 600, getResources().getString(R.string.desc_chest_press_pulse), 3, getResources().getString(R.string.tts_chest_press_pulse)));
                exercises.add(new ExerciseInfo("PUNCHES", 2, 1, 30, 1, 0, 0, 0, 0, 0, 0, "2131231057,2131231058", 0, 500, getResources().getString(R.string.desc_punches), 1, getResources().getString(R.string.tts_punches)));
                // PUSH-UPS appears a second time with a different second-argument value and
                // different ints from the earlier entry, so each such row is stored on its own.
                exercises.add(new ExerciseInfo("PUSH-UPS", 2, 1, 7, 0, 1, 10, 0, 0, 0, 0, "2131231064,2131231065", 0, 800, getResources().getString(R.string.desc_pushup), 3, getResources().getString(R.string.tts_pushup)));
                exercises.add(new ExerciseInfo("TRICEPS KICKBACK", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231147,2131231149,2131231148,2131231146,2131231148,2131231149", 0, 800, getResources().getString(R.string.desc_tricep_kickback), 3, getResources().getString(R.string.tts_tricep_kickback)));
                exercises.add(new ExerciseInfo("INCHWORMS", 2, 1, 8, 0, 0, 0, 0, 0, 0, 0, "2131231019,2131231021,2131231020,2131231018,2131231017,2131231018,2131231020,2131231021", 0, 500, getResources().getString(R.string.desc_inchworms), 3, getResources().getString(R.string.tts_inchworms)));
                exercises.add(new ExerciseInfo("PUSH-UP & ROTATION", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231061,2131231063,2131231061,2131231060,2131231061,2131231063,2131231061,2131231059", 0, 800, getResources().getString(R.string.desc_pushup_and_rotation), 3, getResources().getString(R.string.tts_pushup_and_rotation)));
                exercises.add(new ExerciseInfo("BURPEES", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131230956,2131230960,2131230959,2131230955,2131230954,2131230955,2131230959,2131230960,2131230958,2131230957,2131230958", 0, 400, getResources().getString(R.string.desc_burpees), 3, getResources().getString(R.string.tts_burpees)));
                exercises.add(new ExerciseInfo("INCLINE PUSH-UPS", 2, 0, 0, 0, 1, 10, 0, 1, 15, 0, "2131231022,2131231023", 0, 800, getResources().getString(R.string.desc_incline_pushup), 3, getResources().getString(R.string.tts_incline_pushups)));
                exercises.add(new ExerciseInfo("WIDE ARM PUSH-UPS", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231161,2131231162", 0, 800, getResources().getString(R.string.desc_wide_arm_pushup), 3, getResources().getString(R.string.tts_widearm_pushups)));
                exercises.add(new ExerciseInfo("PLANK", 2, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231054", 0, 800, getResources().getString(R.string.desc_plank), 1, getResources().getString(R.string.tts_plank)));
                exercises.add(new ExerciseInfo("LEFT SIDE PLANK", 2, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231117", 0, 800, getResources().getString(R.string.desc_side_plank_left), 1, getResources().getString(R.string.tts_side_plank_left)));
                exercises.add(new ExerciseInfo("RIGHT SIDE PLANK", 2, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231118", 0, 800, getResources().getString(R.string.desc_side_plank_right), 1, getResources().getString(R.string.tts_side_plank_right)));
                exercises.add(new ExerciseInfo("WALL PUSH-UPS", 2, 1, 12, 0, 0, 0, 0, 0, 0, 0, "2131231154,2131231155", 0, 800, getResources().getString(R.string.desc_wall_pushup), 3, getResources().getString(R.string.tts_wall_pushup)));
                exercises.add(new ExerciseInfo("TRICEPS DIPS ON CHAIR", 2, 1, 10, 0, 0, 0, 0, 0, 0, 0, "2131231144,2131231145", 0, 800, getResources().getString(R.string.desc_tricep_dip_onchair), 3, getResources().getString(R.string.tts_tricep_dip_onchair)));
                exercises.add(new ExerciseInfo("CALF STRETCH RIGHT", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131230964", 1, 500, getResources().getString(R.string.desc_calf_stretch_right), 1, getResources().getString(R.string.tts_calf_stretch_right)));
                exercises.add(new ExerciseInfo("CALF STRETCH LEFT", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131230963", 1, 500, getResources().getString(R.string.desc_calf_stretch_left), 1, getResources().getString(R.string.tts_calf_stretch_left)));
                exercises.add(new ExerciseInfo("KNEE TO CHEST STRETCH RIGHT", 1, 1, 30, 1, 1, 30, 1, 0, 0, 0, "2131231038,2131231039", 1, 500, getResources().getString(R.string.desc_knee_to_chest_stretch_right), 1, getResources().getString(R.string.tts_knee_to_chest_stretch_right)));
                exercises.add(new ExerciseInfo("KNEE TO CHEST STRETCH LEFT", 1, 1, 30, 1, 1, 30, 1, 0, 0, 0, "2131231036,2131231037", 1, 500, getResources().getString(R.string.desc_knee_to_chest_stretch_right), 1, getResources().getString(R.string.tts_knee_to_chest_stretch_left)));
                exercises.add(new ExerciseInfo("RIGHT QUAD STRETCH WITH WALL", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231067", 1, 500, getResources().getString(R.string.desc_right_quad_stretch_with_wall), 1, getResources().getString(R.string.tts_right_quad_stretch_with_wall)));
                exercises.add(new ExerciseInfo("LEFT QUAD STRETCH WITH WALL", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231066", 1, 500, getResources().getString(R.string.desc_left_quad_stretch_with_wall), 1, getResources().getString(R.string.tts_left_quad_stretch_with_wall)));
                exercises.add(new ExerciseInfo("SIDE HOP", 1, 1, 30, 1, 0, 0, 0, 0, 0, 0, "2131231101,2131231104,2131231103,2131231100,2131231099,2131231102", 0, 400, getResources().getString(R.string.desc_sidehop), 1, getResources().getString(R.string.tts_sidehop)));
                exercises.add(new ExerciseInfo("SQUATS", 1, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231131,2131231132", 0, 900, getResources().getString(R.string.desc_squat), 3, getResources().getString(R.string.tts_squat)));
                exercises.add(new ExerciseInfo("SIDE LYING LEG LIFT LEFT", 1, 1, 15, 0, 0, 0, 0, 0, 0, 0, "2131231113,2131231114", 0, 500, getResources().getString(R.string.desc_side_lying_leg_lift_left), 3, getResources().getString(R.string.tts_side_lying_leg_lift_left)));
                exercises.add(new ExerciseInfo("SIDE LYING LEG LIFT RIGHT", 1, 1, 15, 0, 0, 0, 0, 0, 0, 0, "2131231115,2131231116", 0, 500, getResources().getString(R.string.desc_side_lying_leg_lift_right), 3, getResources().getString(R.string.tts_side_lying_leg_lift_right)));
                exercises.add(new ExerciseInfo("DONKEY KICK LEFT", 1, 1, 15, 0, 0, 0, 0, 0, 0, 0, "2131230984,2131230986,2131230985", 0, 700, getResources().getString(R.string.desc_donkey_kick_left), 3, getResources().getString(R.string.tts_donkey_kick_left)));
                exercises.add(new ExerciseInfo("DONKEY KICK RIGHT", 1, 1, 15, 0, 0, 0, 0, 0, 0, 0, "2131230987,2131230989,2131230988", 0, 700, getResources().getString(R.string.desc_donkey_kick_right), 3, getResources().getString(R.string.tts_donkey_kick_right)));
                exercises.add(new ExerciseInfo("WALL CALF RAISES", 1, 1, 15, 0, 0, 0, 0, 0, 0, 0, "2131231152,2131231153", 0, 500, getResources().getString(R.string.desc_wall_calf), 3, getResources().getString(R.string.tts_wall_calf)));
                exercises.add(new ExerciseInfo("SUMO SQUAT CALF RAISES WITH WALL", 1, 1, 15, 0, 0, 0, 0, 0, 0, 0, "2131231135,2131231136", 0, 700, getResources().getString(R.string.desc_sumo_squat_calf_raise_with_wall), 3, getResources().getString(R.string.tts_sumo_squat_calf_raise_with_wall)));
                exercises.add(new ExerciseInfo("FIRE HYDRANT LEFT", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131230990,2131230992,2131230991,2131230992", 0, 800, getResources().getString(R.string.desc_firehydrant_left), 3, getResources().getString(R.string.tts_firehydrant_left)));
                exercises.add(new ExerciseInfo("FIRE HYDRANT RIGHT", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131230993,2131230995,2131230994,2131230995", 0, 800, getResources().getString(R.string.desc_firehydrant_right), 3, getResources().getString(R.string.tts_firehydrant_right)));
                exercises.add(new ExerciseInfo("LUNGES", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231044,2131231046,2131231044,2131231045", 0, 1000, getResources().getString(R.string.desc_lunges), 3, getResources().getString(R.string.tts_lunges)));
                exercises.add(new ExerciseInfo("SIDE LEG CIRCLE LEFT", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231105,2131231107,2131231106,2131231107", 0, 400, getResources().getString(R.string.desc_side_leg_circle_left), 3, getResources().getString(R.string.tts_side_leg_circle_left)));
                exercises.add(new ExerciseInfo("SIDE LEG CIRCLE RIGHT", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231108,2131231110,2131231109,2131231110", 0, 400, getResources().getString(R.string.desc_side_leg_circle_right), 3, getResources().getString(R.string.tts_side_leg_circle_right)));
                exercises.add(new ExerciseInfo("SUMO SQUAT", 1, 0, 0, 0, 1, 30, 0, 0, 0, 0, "2131231137,2131231138", 0, 1000, getResources().getString(R.string.desc_sumo_squat), 3, getResources().getString(R.string.tts_sumo_squat)));
                exercises.add(new ExerciseInfo("REVERSE FLUTTER KICKS", 1, 0, 0, 0, 1, 30, 0, 0, 0, 0, "2131231070,2131231072,2131231071", 0, 600, getResources().getString(R.string.desc_reverse_flutter_kick), 3, getResources().getString(R.string.tts_reverse_flutter_kick)));
                exercises.add(new ExerciseInfo("WALL SIT", 1, 0, 0, 0, 1, 60, 1, 0, 0, 0, "2131231160", 0, 800, getResources().getString(R.string.desc_wall_sit), 1, getResources().getString(R.string.tts_wall_sit)));
                exercises.add(new ExerciseInfo("SINGLE LEG CALF HOP LEFT", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231119,2131231120", 0, 700, getResources().getString(R.string.desc_single_leg_calf_hop_left), 3, getResources().getString(R.string.tts_single_leg_calf_hop_left)));
                exercises.add(new ExerciseInfo("SINGLE LEG CALF HOP RIGHT", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231121,2131231122", 0, 700, getResources().getString(R.string.desc_single_leg_calf_hop_right), 3, getResources().getString(R.string.tts_single_leg_calf_hop_left)));
                exercises.add(new ExerciseInfo("BURPEES", 1, 0, 0, 0, 0, 0, 0, 1, 15, 0, "2131230956,2131230960,2131230959,2131230955,2131230954,2131230955,2131230959,2131230960,2131230958,2131230957,2131230958", 0, 400, getResources().getString(R.string.desc_burpees), 3, getResources().getString(R.string.tts_burpees)));
                exercises.add(new ExerciseInfo("BOTTOM LEG LIFT LEFT", 1, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131230948,2131230949", 0, 800, getResources().getString(R.string.desc_bottom_leg_lift_left), 3, getResources().getString(R.string.tts_bottom_leg_lift_left)));
                exercises.add(new ExerciseInfo("BOTTOM LEG LIFT RIGHT", 1, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131230950,2131230951", 0, 800, getResources().getString(R.string.desc_bottom_leg_lift_right), 3, getResources().getString(R.string.tts_bottom_leg_lift_right)));
                exercises.add(new ExerciseInfo("CURTSY LUNGES", 1, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131230975,2131230979,2131230978,2131230979,2131230975,2131230977,2131230976,2131230977,2131230975", 0, 400, getResources().getString(R.string.desc_curtsy_lunges), 3, getResources().getString(R.string.tts_curtsy_lunges)));
                exercises.add(new ExerciseInfo("JUMPING SQUATS", 1, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131231030,2131231033,2131231030,2131231032,2131231029,2131231028,2131231031,2131231028,2131231029,2131231032", 0, 400, getResources().getString(R.string.desc_jumping_squat), 3, getResources().getString(R.string.tts_jumping_squat)));
                exercises.add(new ExerciseInfo("GLUTE KICK BACK LEFT", 1, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131231000,2131231001", 0, 800, getResources().getString(R.string.desc_glutte_kickback_left), 3, getResources().getString(R.string.tts_glutte_kickback_left)));
                exercises.add(new ExerciseInfo("GLUTE KICK BACK RIGHT", 1, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131231002,2131231003", 0, 800, getResources().getString(R.string.desc_glutte_kickback_right), 3, getResources().getString(R.string.tts_glutte_kickback_right)));
                exercises.add(new ExerciseInfo("LYING BUTTERFLY STRETCH", 1, 0, 0, 0, 0, 0, 0, 1, 60, 1, "2131231047", 0, 800, getResources().getString(R.string.desc_lying_butterfly_stretch), 1, getResources().getString(R.string.tts_lying_butterfly_stretch)));
                exercises.add(new ExerciseInfo("LEANING STRETCHER RAISES", 1, 0, 0, 0, 0, 0, 0, 1, 50, 0, "2131231040,2131231041", 0, 900, getResources().getString(R.string.desc_leaning_stretcher_raises), 3, getResources().getString(R.string.tts_leaning_stretcher_raises)));
                exercises.add(new ExerciseInfo("WALL RESISTING SINGLE LEG CALF RAISE LEFT", 1, 0, 0, 0, 0, 0, 0, 1, 50, 0, "2131231156,2131231157", 0, 600, getResources().getString(R.string.desc_wall_resisting_single_leg_calf_left), 3, getResources().getString(R.string.tts_wall_resisting_single_leg_calf_left)));
                exercises.add(new ExerciseInfo("WALL RESISTING SINGLE LEG CALF RAISE RIGHT", 1, 0, 0, 0, 0, 0, 0, 1, 50, 0, "2131231158,2131231159", 0, 600, getResources().getString(R.string.desc_wall_resisting_single_leg_calf_right), 3, getResources().getString(R.string.tts_wall_resisting_single_leg_calf_right)));
                exercises.add(new ExerciseInfo("CHILD'S POSE", 5, 1, 30, 1, 1, 40, 1, 1, 60, 1, "2131230970", 1, 800, getResources().getString(R.string.desc_child_pose), 1, getResources().getString(R.string.tts_child_pose)));
                exercises.add(new ExerciseInfo("SHOULDER STRETCH", 5, 1, 15, 0, 1, 30, 1, 1, 60, 1, "2131231089,2131231091,2131231090,2131231088", 1, 800, getResources().getString(R.string.desc_shoulder_stretch), 1, getResources().getString(R.string.tts_shoulder_stretch)));
                exercises.add(new ExerciseInfo("RHOMBOID PULLS", 5, 1, 8, 0, 1, 15, 0, 0, 0, 0, "2131231082,2131231084,2131231083,2131231081,2131231080,2131231081,2131231083,2131231084", 0, 500, getResources().getString(R.string.desc_rhomboid_pulls), 3, getResources().getString(R.string.tts_rhomboid_pulls)));
                exercises.add(new ExerciseInfo("SIDE ARM RAISE", 5, 1, 30, 1, 0, 0, 0, 0, 0, 0, "2131231092,2131231094,2131231093,2131231094,2131231092", 0, 500, getResources().getString(R.string.desc_side_arm_raise), 1, getResources().getString(R.string.tts_side_arm_raise)));
                exercises.add(new ExerciseInfo("ARM SCISSORS", 5, 1, 30, 1, 0, 0, 0, 0, 0, 0, "2131230942,2131230944,2131230942,2131230943", 0, 500, getResources().getString(R.string.desc_arm_scissor), 1, getResources().getString(R.string.tts_arm_scissor)));
                exercises.add(new ExerciseInfo("KNEE PUSH-UPS", 5, 1, 8, 0, 0, 0, 0, 0, 0, 0, "2131231034,2131231035", 0, 800, getResources().getString(R.string.desc_knee_pushup), 3, getResources().getString(R.string.tts_knee_pushups)));
                exercises.add(new ExerciseInfo("PRONE TRICEPS PUSH-UPS", 5, 1, 8, 0, 0, 0, 0, 0, 0, 0, "2131231055,2131231056", 0, 800, getResources().getString(R.string.desc_prone_tricep_pushup), 3, getResources().getString(R.string.tts_prone_tricep_pushup)));
                exercises.add(new ExerciseInfo("RECLINED RHOMBOID SQUEEZES", 5, 1, 8, 0, 0, 0, 0, 0, 0, 0, "2131231068,2131231069", 0, 800, getResources().getString(R.string.desc_reclined_rhomboid_squzees), 3, getResources().getString(R.string.tts_reclined_rhomboid_squzees)));
                exercises.add(new ExerciseInfo("TRICEPS KICKBACK", 5, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231147,2131231149,2131231148,2131231146,2131231148,2131231149", 0, 800, getResources().getString(R.string.desc_tricep_kickback), 3, getResources().getString(R.string.tts_tricep_kickback)));
                exercises.add(new ExerciseInfo("INCLINE PUSH-UPS", 5, 0, 0, 0, 1, 10, 0, 0, 0, 0, "2131231022,2131231023", 0, 800, getResources().getString(R.string.desc_incline_pushup), 3, getResources().getString(R.string.tts_incline_pushups)));
                exercises.add(new ExerciseInfo("FLOOR TRICEP DIPS", 5, 0, 0, 0, 1, 15, 0, 0, 0, 0, "2131230996,2131230997", 0, 800, getResources().getString(R.string.desc_floor_tricep_dip), 3, getResources().getString(R.string.tts_floor_tricep_dip)));
                exercises.add(new ExerciseInfo("HOVER PUSH-UPS", 5, 0, 0, 0, 1, 15, 0, 0, 0, 0, "2131231012,2131231014,2131231013,2131231012,2131231011", 0, 800, getResources().getString(R.string.desc_hover_pushup), 3, getResources().getString(R.string.tts_hover_pushup)));
                exercises.add(new ExerciseInfo("SWIMMER AND SUPERMAN", 5, 0, 0, 0, 1, 15, 0, 0, 0, 0, "2131231141,2131231143,2131231141,2131231142", 0, 800, getResources().getString(R.string.desc_swimmer_and_superman), 3, getResources().getString(R.string.tts_spiderman_pushup)));
                exercises.add(new ExerciseInfo("HYPEREXTENSION", 5, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231015,2131231016", 0, 800, getResources().getString(R.string.desc_hyperextension), 3, getResources().getString(R.string.tts_hyperextension)));
                exercises.add(new ExerciseInfo("PIKE PUSH-UPS", 5, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231052,2131231053", 0, 800, getResources().getString(R.string.desc_pike_pushup), 3, getResources().getString(R.string.tts_pike_pushup)));
                exercises.add(new ExerciseInfo("REVERSE PUSH-UPS", 5, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231073,2131231075,2131231074", 0, 800, getResources().getString(R.string.desc_reverse_pushup), 3, getResources().getString(R.string.tts_pushup)));
                exercises.add(new ExerciseInfo("INCHWORMS", 5, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231019,2131231021,2131231020,2131231018,2131231017,2131231018,2131231020,2131231021", 0, 500, getResources().getString(R.string.desc_inchworms), 3, getResources().getString(R.string.tts_inchworms)));
                exercises.add(new ExerciseInfo("SUPINE PUSH-UPS", 5, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231139,2131231140", 0, 800, getResources().getString(R.string.desc_supine_pushup), 3, getResources().getString(R.string.tts_supine_pushup)));
                exercises.add(new ExerciseInfo("FLOOR Y RAISES", 5, 0, 0, 0, 0, 0, 0, 1, 15, 0, "2131230998,2131230999", 0, 700, getResources().getString(R.string.desc_floor_y_raise), 3, getResources().getString(R.string.tts_floor_y_raise)));
                exercises.add(new ExerciseInfo("REVERSE SNOW ANGLES", 5, 0, 0, 0, 0, 0, 0, 1, 15, 0, "2131231077,2131231079,2131231078,2131231076,2131231078,2131231079", 0, 700, getResources().getString(R.string.desc_reverse_snow_angles), 3, getResources().getString(R.string.tts_reverse_snow_angles)));
                exercises.add(new ExerciseInfo("CAT COW POSE", 5, 1, 20, 1, 1, 30, 1, 1, 50, 1, "2131230965,2131230966", 0, 800, getResources().getString(R.string.desc_cat_cow_pose), 1, getResources().getString(R.string.tts_cat_cow_pose)));
                // All 111 entries go in one call, after every getString above has run. The
                // schedule is built and inserted only after this call returns.
                DatabaseHelper.getInstance(MainActivity.this).insertExercises(exercises);

                // In this schedule the second value runs from 1 to 7, and for each the third value
                // counts up from 1 to that value, giving 1+2+…+7 = 28 rows. In every row the
                // fourth value is 1 when the string lists five numbers, 2 for three, 3 for two and
                // 6 for one.
                ArrayList<ScheduleEntry> entries = new ArrayList<>();

                // Example of that rule: all five numbers listed, with second and third values of 1
                // and a fourth value of 1.
                entries.add(new ScheduleEntry("1,3,2,5,4", 1, 1, 1));
                entries.add(new ScheduleEntry("3,2,5", 2, 1, 2));
                entries.add(new ScheduleEntry("1,4", 2, 2, 3));
                entries.add(new ScheduleEntry("3,2,5", 3, 1, 2));
                entries.add(new ScheduleEntry("1,4", 3, 2, 3));
                entries.add(new ScheduleEntry("1,3,2,5,4", 3, 3, 1));
                // From second value 4 on, most rows list a single number and therefore carry 6 as
                // the fourth value.
                entries.add(new ScheduleEntry("3", 4, 1, 6));
                entries.add(new ScheduleEntry("2,5", 4, 2, 3));
                entries.add(new ScheduleEntry("1", 4, 3, 6));
                entries.add(new ScheduleEntry("4", 4, 4, 6));
                entries.add(new ScheduleEntry("3", 5, 1, 6));
                entries.add(new ScheduleEntry("2", 5, 2, 6));
                entries.add(new ScheduleEntry("5", 5, 3, 6));
                entries.add(new ScheduleEntry("1", 5, 4, 6));
                entries.add(new ScheduleEntry("4", 5, 5, 6));
                entries.add(new ScheduleEntry("3", 6, 1, 6));
                entries.add(new ScheduleEntry("2", 6, 2, 6));
                entries.add(new ScheduleEntry("5", 6, 3, 6));
                entries.add(new ScheduleEntry("1", 6, 4, 6));
                entries.add(new ScheduleEntry("4", 6, 5, 6));
                entries.add(new ScheduleEntry("1,3,2,5,4", 6, 6, 1));
                entries.add(new ScheduleEntry("3", 7, 1, 6));
                entries.add(new ScheduleEntry("2", 7, 2, 6));
                entries.add(new ScheduleEntry("5", 7, 3, 6));
                entries.add(new ScheduleEntry("1", 7, 4, 6));
                entries.add(new ScheduleEntry("4", 7, 5, 6));
                entries.add(new ScheduleEntry("3,2,5", 7, 6, 2));
                entries.add(new ScheduleEntry("1,4", 7, 7, 3));

                // Written only after the exercise insert above has finished, so both tables are
                // filled before onPostExecute marks setup as done.
                DatabaseHelper.getInstance(MainActivity.this).insertWorkoutDetails(entries);
            } else {
                // Any gender other than 0 takes this path. buildWomenExercises writes its own
                // catalog before the schedule below is built.
                buildWomenExercises();

                // Same shape as the other schedule, 28 rows with the second value 1 to 7 and the
                // third counting up to it. These strings use only 1, 2, 4 and 6, which are the
                // second-argument values used in buildWomenExercises.
                ArrayList<ScheduleEntry> entries = new ArrayList<>();

                // The fourth value follows the same rule as before: 2 for the three numbers here,
                // 3 for two numbers and 6 for one.
                entries.add(new ScheduleEntry("1,2,4", 1, 1, 2));
                entries.add(new ScheduleEntry("4,1", 2, 1, 3));
                entries.add(new ScheduleEntry("2,6", 2, 2, 3));
                entries.add(new ScheduleEntry("2", 3, 1, 6));
                entries.add(new ScheduleEntry("4", 3, 2, 6));
                entries.add(new ScheduleEntry("1", 3, 3, 6));
                entries.add(new ScheduleEntry("6", 4, 1, 6));
                entries.add(new ScheduleEntry("2", 4, 2, 6));
                entries.add(new ScheduleEntry("1", 4, 3, 6));
                entries.add(new ScheduleEntry("4", 4, 4, 6));
                entries.add(new ScheduleEntry("1,2,4", 5, 1, 2));
                entries.add(new ScheduleEntry("2", 5, 2, 6));
                entries.add(new ScheduleEntry("6", 5, 3, 6));
                entries.add(new ScheduleEntry("1", 5, 4, 6));
                entries.add(new ScheduleEntry("4", 5, 5, 6));
                entries.add(new ScheduleEntry("1,4", 6, 1, 3));
                entries.add(new ScheduleEntry("2", 6, 2, 6));
                entries.add(new ScheduleEntry("6", 6, 3, 6));
                entries.add(new ScheduleEntry("1", 6, 4, 6));
                entries.add(new ScheduleEntry("4", 6, 5, 6));
                entries.add(new ScheduleEntry("2,6", 6, 6, 3));
                entries.add(new ScheduleEntry("1,4", 7, 1, 3));
                entries.add(new ScheduleEntry("2", 7, 2, 6));
                entries.add(new ScheduleEntry("6", 7, 3, 6));
                entries.add(new ScheduleEntry("1", 7, 4, 6));
                entries.add(new ScheduleEntry("4", 7, 5, 6));
                entries.add(new ScheduleEntry("2,6", 7, 6, 3));
                entries.add(new ScheduleEntry("1,2,4", 7, 7, 2));

                DatabaseHelper.getInstance(MainActivity.this).insertWorkoutDetails(entries);
            }
            // AsyncTask needs a Void return value here; onPostExecute receives this null.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog appears before the worker starts and is kept in progressDialog so
            // onPostExecute can close it.
            progressDialog = AppUtils.showProgressDialog(MainActivity.this, getResources().getString(R.string.msg_setting_up_exercise));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The flag is stored only here, after every insert has returned. A setup cut short
            // before this point therefore runs again on the next start.
            AppUtils.dismissDialog(progressDialog);
            prefs.setExerciseAdded(true);
            // onCreate skips refreshWeekGoals while setup is pending, so it is called here.
            // Without this call the weekly plan would stay empty until the next start.
            refreshWeekGoals();
        }
    }

    /**
     * Holder for the update dialog's views, filled and wired in onCreate. The private constructor
     * is still usable there, because a nested class's private members are open to its enclosing
     * class.
     */
    static final class UpdateDialogViews {

        LinearLayout layout;
        FrameLayout exitButton;
        TextView okText;
        TextView cancelText;
        TextView headingText;
        TextView messageText;

        private UpdateDialogViews() {

        }
    }

    /**
     * Builds the 150-entry catalog used for any gender other than 0 and writes it with one
     * insertExercises call. It is called from ExerciseSetupTask's worker thread and touches only
     * resources and the database. Its second-argument values are 4, 2, 6 and 1, the numbers the
     * matching schedule lists.
     */
    private void buildWomenExercises() {
        ArrayList<ExerciseInfo> exercises = new ArrayList<>();
        // UP AND DOWN PLANK is added here with second value 4 and again later with 2. As in the
        // other catalog, a name can belong to several rows.
        exercises.add(new ExerciseInfo("UP AND DOWN PLANK", 4, 0, 0, 0, 1, 30, 0, 1, 60, 0, "2131231634,2131231638,2131231637,2131231633,2131231634,2131231632,2131231636,2131231635,2131231633", 0, 900, getResources().getString(R.string.desc_up_and_down_plank), 3, getResources().getString(R.string.tts_up_and_down_plank)));
        exercises.add(new ExerciseInfo("ABDOMINAL CRUNCHES", 4, 1, 16, 0, 0, 0, 0, 1, 30, 0, "2131231222,2131231223", 0, 900, getResources().getString(R.string.desc_abdominal_crunches), 3, getResources().getString(R.string.tts_abdominal_crunches)));
        exercises.add(new ExerciseInfo("ADDUCTOR STRETCH IN STANDING", 4, 1, 16, 0, 0, 0, 0, 1, 30, 0, "2131231224,2131231226,2131231224,2131231225", 0, 900, getResources().getString(R.string.desc_adductor_stretch_in_standing), 3, getResources().getString(R.string.tts_adductor_stretch_in_standing)));
        exercises.add(new ExerciseInfo("AIR BIKE CRUNCHES", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231229,2131231227,2131231228,2131231227", 0, 900, getResources().getString(R.string.desc_air_bike_crunch), 3, getResources().getString(R.string.tts_air_bike_crunch)));
        exercises.add(new ExerciseInfo("ALTER ARM LEG PLANK", 4, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231230,2131231232,2131231230,2131231231", 0, 1000, getResources().getString(R.string.desc_alterarm_leg_plank), 3, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("BICYCLE CRUNCHES", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231234,2131231236,2131231234,2131231235", 0, 900, getResources().getString(R.string.desc_bicycle_crunches), 3, getResources().getString(R.string.tts_bicycle_crunches)));
        exercises.add(new ExerciseInfo("CLAPPING CRUNCH", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231282,2131231284,2131231282,2131231283", 0, 900, getResources().getString(R.string.desc_clapping_crunch), 3, getResources().getString(R.string.tts_clapping_crunch)));
        exercises.add(new ExerciseInfo("CLIMBER TAPS", 4, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231287,2131231289,2131231287,2131231288", 0, 900, getResources().getString(R.string.desc_mountain_climber_taps), 3, getResources().getString(R.string.tts_mountain_climber)));
        exercises.add(new ExerciseInfo("COBRA STRETCH", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231290", 1, 800, getResources().getString(R.string.desc_cobra_stretch), 1, getResources().getString(R.string.tts_cobra_stretch)));
        exercises.add(new ExerciseInfo("FLUTTER KICKS", 4, 1, 30, 1, 0, 0, 0, 0, 0, 0, "2131231321,2131231323,2131231321,2131231322", 0, 600, getResources().getString(R.string.desc_flutter_kick), 1, getResources().getString(R.string.tts_flutter_kick)));
        exercises.add(new ExerciseInfo("FULL PLANK", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231345", 0, 800, getResources().getString(R.string.desc_full_plank), 1, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("HEEL TOUCH", 4, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231356,2131231358,2131231356,2131231357", 0, 600, getResources().getString(R.string.desc_heel_touch), 3, getResources().getString(R.string.tts_heel_touch)));
        exercises.add(new ExerciseInfo("HIGH CRUNCHES", 4, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231359,2131231360", 0, 900, getResources().getString(R.string.desc_high_crunches), 3, getResources().getString(R.string.tts_high_crunches)));
        exercises.add(new ExerciseInfo("HUNDREDS", 4, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231374,2131231375", 0, 600, getResources().getString(R.string.desc_hundreds), 3, getResources().getString(R.string.tts_hundreds)));
        exercises.add(new ExerciseInfo("JUMPING JACKS", 4, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231389,2131231392,2131231391,2131231388,2131231387,2131231390", 1, 300, getResources().getString(R.string.desc_jumping_jack), 1, getResources().getString(R.string.tts_jumping_jacks)));
        exercises.add(new ExerciseInfo("KNEE TO ELBOW CRUNCHES", 4, 1, 16, 0, 1, 20, 0, 1, 30, 0, "2131231405,2131231406", 0, 1500, getResources().getString(R.string.desc_knee_to_elbow_crunch), 3, getResources().getString(R.string.tts_knee_to_elbow_crunch)));
        exercises.add(new ExerciseInfo("LEG RAISES", 4, 1, 16, 0, 1, 30, 0, 0, 0, 0, "2131231417,2131231418", 0, 800, getResources().getString(R.string.desc_leg_raise), 3, getResources().getString(R.string.tts_leg_raise)));
        exercises.add(new ExerciseInfo("MOUNTAIN CLIMBER", 4, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231452,2131231454,2131231452,2131231453", 0, 700, getResources().getString(R.string.desc_mountain_climber), 3, getResources().getString(R.string.tts_mountain_climber)));
        exercises.add(new ExerciseInfo("PLANK", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231464", 0, 800, getResources().getString(R.string.desc_plank), 1, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("PLANK ARMY CRAWL", 4, 1, 16, 0, 0, 0, 0, 1, 30, 0, "2131231465,2131231466", 0, 900, getResources().getString(R.string.desc_plank_army_crawl), 3, getResources().getString(R.string.tts_plank_army_crawl)));
        exercises.add(new ExerciseInfo("PLANK HIP TWIST", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231467,2131231469,2131231467,2131231468", 0, 800, getResources().getString(R.string.desc_plank_hip_twist), 3, getResources().getString(R.string.tts_plank_hip_twist)));
        exercises.add(new ExerciseInfo("PLANK JUMPING JACKS", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231470,2131231472,2131231471,2131231472", 0, 500, getResources().getString(R.string.desc_plank_jumping_jacks), 3, getResources().getString(R.string.tts_plank_jumping_jacks)));
        exercises.add(new ExerciseInfo("PLANK LEG RAISES", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231473,2131231475,2131231473,2131231474", 0, 1000, getResources().getString(R.string.desc_plank_leg_raises), 3, getResources().getString(R.string.tts_plank_leg_raises)));
        exercises.add(new ExerciseInfo("PLANK ROLLS", 4, 1, 16, 0, 0, 0, 0, 1, 30, 0, "2131231476,2131231477", 0, 1000, getResources().getString(R.string.desc_plank_rolls), 3, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("PLANK WALK OUT", 4, 1, 10, 0, 0, 0, 0, 1, 30, 0, "2131231479,2131231481,2131231480,2131231478", 0, 600, getResources().getString(R.string.desc_plank_walk_out), 3, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("RAISED LEG CIRCLES", 4, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231492,2131231494,2131231492,2131231493", 0, 800, getResources().getString(R.string.desc_raised_leg_circles), 3, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("RAISED LEG PLANK LEFT", 4, 0, 0, 0, 1, 10, 1, 1, 30, 1, "2131231495", 0, 800, getResources().getString(R.string.desc_raised_leg_plank_left), 1, getResources().getString(R.string.tts_raised_leg_plank_left)));
        exercises.add(new ExerciseInfo("RAISED LEG PLANK RIGHT", 4, 0, 0, 0, 1, 10, 1, 1, 30, 1, "2131231496", 0, 800, getResources().getString(R.string.desc_raised_leg_plank_right), 1, getResources().getString(R.string.tts_raised_leg_plank_right)));
        exercises.add(new ExerciseInfo("RECLINED OBLIQUE TWIST", 4, 0, 0, 0, 1, 10, 0, 1, 30, 0, "2131231503,2131231508,2131231507,2131231501,2131231500,2131231505,2131231503,2131231504,2131231498,2131231502,2131231506,2131231499", 0, 500, getResources().getString(R.string.desc_reclined_oblique_twist), 3, getResources().getString(R.string.tts_reclined_oblique_twist)));
        exercises.add(new ExerciseInfo("REVERSE CRUNCHES", 4, 1, 20, 0, 1, 30, 0, 1, 40, 0, "2131231509,2131231510", 0, 800, getResources().getString(R.string.desc_reverse_crunches), 3, getResources().getString(R.string.tts_reverse_crunches)));
        exercises.add(new ExerciseInfo("ROCKING PLANK", 4, 0, 0, 0, 1, 30, 0, 1, 40, 0, "2131231511,2131231513,2131231511,2131231512", 0, 600, getResources().getString(R.string.desc_rocking_plank), 3, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("SCISSORS", 4, 1, 16, 0, 1, 20, 0, 0, 0, 0, "2131231514,2131231516,2131231514,2131231515", 0, 800, getResources().getString(R.string.desc_scissor), 3, getResources().getString(R.string.tts_scissor)));
        exercises.add(new ExerciseInfo("SIDE LEG LIFT LEFT", 4, 1, 16, 0, 1, 20, 0, 1, 30, 0, "2131231535,2131231536", 0, 1000, getResources().getString(R.string.desc_side_lying_leg_lift_left), 3, getResources().getString(R.string.tts_side_lying_leg_lift_left)));
        exercises.add(new ExerciseInfo("SIDE LEG LIFT RIGHT", 4, 1, 16, 0, 1, 20, 0, 1, 30, 0, "2131231537,2131231538", 0, 1000, getResources().getString(R.string.desc_side_lying_leg_lift_right), 3, getResources().getString(R.string.tts_side_lying_leg_lift_right)));
        exercises.add(new ExerciseInfo("SIDE PLANK KNEE CRUNCHES LEFT", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231547,2131231549,2131231548,2131231546", 0, 500, getResources().getString(R.string.desc_side_plank_knee_crunches_left), 3, getResources().getString(R.string.tts_side_plank_left)));
        exercises.add(new ExerciseInfo("SIDE PLANK KNEE CRUNCHES RIGHT", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231551,2131231553,2131231552,2131231550", 0, 500, getResources().getString(R.string.desc_side_plank_knee_crunches_right), 3, getResources().getString(R.string.tts_side_plank_right)));
        exercises.add(new ExerciseInfo("SIT UPS", 4, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231556,2131231557", 0, 1000, getResources().getString(R.string.desc_situps), 3, getResources().getString(R.string.tts_situps)));
        exercises.add(new ExerciseInfo("SITTING TWIST", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231558,2131231559", 0, 900, getResources().getString(R.string.desc_sitting_twist), 3, getResources().getString(R.string.tts_sitting_twist)));
        exercises.add(new ExerciseInfo("SPIDERMAN PLANK", 4, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231571,2131231573,2131231571,2131231572", 0, 800, getResources().getString(R.string.desc_spiderman_plank), 3, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("SQUAT THRUST", 4, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231585,2131231587,2131231586,2131231584", 0, 500, getResources().getString(R.string.desc_squat_thrust), 3, getResources().getString(R.string.tts_squat_thrust)));
        exercises.add(new ExerciseInfo("STANDING BICYCLE CRUNCHES", 4, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231591,2131231593,2131231592,2131231590", 0, 500, getResources().getString(R.string.desc_standing_bicycle_crunches), 3, getResources().getString(R.string.tts_standing_bicycle_crunches)));
        exercises.add(new ExerciseInfo("SIDE PLANK LEFT", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231554", 0, 800, getResources().getString(R.string.desc_side_plank_left), 1, getResources().getString(R.string.tts_side_plank_left)));
        exercises.add(new ExerciseInfo("SIDE PLANK RIGHT", 4, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231555", 0, 800, getResources().getString(R.string.desc_side_plank_right), 1, getResources().getString(R.string.tts_side_plank_right)));
        exercises.add(new ExerciseInfo("STANDING BICYCLE BEND", 4, 1, 20, 0, 1, 30, 0, 1, 60, 0, "2131231601,2131231603,2131231601,2131231602", 0, 500, getResources().getString(R.string.desc_standing_bicycle_bend), 3, getResources().getString(R.string.tts_standing_bicycle_bend)));
        exercises.add(new ExerciseInfo("SWIMMER AND SUPERMAN", 4, 1, 20, 0, 1, 30, 0, 1, 60, 0, "2131231627,2131231629,2131231627,2131231628", 0, 800, getResources().getString(R.string.desc_swimmer_and_superman), 3, getResources().getString(R.string.tts_swimmer_and_superman)));
        exercises.add(new ExerciseInfo("VERTICLE LEG CRUNCHES", 4, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231640,2131231641", 0, 1200, getResources().getString(R.string.desc_verticle_leg_crunches), 3, getResources().getString(R.string.tts_verticle_leg_crunches)));
        exercises.add(new ExerciseInfo("V-UP", 4, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231639", 0, 800, getResources().getString(R.string.desc_v_up), 3, getResources().getString(R.string.tts_v_up)));
        exercises.add(new ExerciseInfo("WALL SIT", 4, 1, 15, 1, 1, 20, 1, 1, 30, 1, "2131231644", 0, 800, getResources().getString(R.string.desc_wall_sit), 1, getResources().getString(R.string.tts_wall_sit)));
        // The second-value 2 rows begin here. Some reuse a name and number string from the earlier
        // rows, such as ALTER ARM LEG PLANK, but pass a different second string.
        exercises.add(new ExerciseInfo("ALTER ARM LEG PLANK", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231230,2131231232,2131231230,2131231231", 0, 1000, getResources().getString(R.string.desc_alterarm_leg_plank), 3, getResources().getString(R.string.tts_opposite_arm_leg_lift)));
        exercises.add(new ExerciseInfo("BACK STRETCH", 2, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231233", 0, 900, getResources().getString(R.string.desc_back_stretch), 1, getResources().getString(R.string.tts_back_stretch)));
        exercises.add(new ExerciseInfo("BURPEES", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231258,2131231262,2131231261,2131231257,2131231256,2131231260,2131231259,2131231255", 0, 400, getResources().getString(R.string.desc_burpees), 3, getResources().getString(R.string.tts_burpees)));
        exercises.add(new ExerciseInfo("CAT CAMEL POSE", 2, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231271,2131231273,2131231272,2131231270", 0, 800, getResources().getString(R.string.desc_cat_cow_pose), 3, getResources().getString(R.string.tts_cat_cow_pose)));
        exercises.add(new ExerciseInfo("CLAP OVER THE HEAD", 2, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231285,2131231286", 0, 800, getResources().getString(R.string.desc_clap_over_head), 3, getResources().getString(R.string.tts_clap_over_head)));
        exercises.add(new ExerciseInfo("CROSS JACKS", 2, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231292,2131231294,2131231293,2131231294,2131231292,2131231294,2131231291,2131231294", 0, 800, getResources().getString(R.string.desc_cross_jack), 3, getResources().getString(R.string.tts_cross_jack)));
        exercises.add(new ExerciseInfo("ELBOW CIRCLES", 2, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231310,2131231312,2131231311,2131231309", 0, 500, getResources().getString(R.string.desc_elbow_circles), 3, getResources().getString(R.string.tts_elbow_circles)));
        exercises.add(new ExerciseInfo("FROG JUMP", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231333,2131231337,2131231336,2131231331,2131231330,2131231335,2131231334,2131231329,2131231332", 0, 400, getResources().getString(R.string.desc_frog_jump), 3, getResources().getString(R.string.tts_frog_jump)));
        exercises.add(new ExerciseInfo("INCHWORMS", 2, 1, 8, 0, 0, 0, 0, 0, 0, 0, "2131231379,2131231383,2131231382,2131231378,2131231377,2131231381,2131231380,2131231376", 0, 500, getResources().getString(R.string.desc_inchworms), 3, getResources().getString(R.string.tts_inchworms)));
        exercises.add(new ExerciseInfo("JUMPING JACKS", 2, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231389,2131231392,2131231391,2131231388,2131231387,2131231390", 1, 300, getResources().getString(R.string.desc_jumping_jack), 1, getResources().getString(R.string.tts_jumping_jacks)));
        exercises.add(new ExerciseInfo("LONG ARM CRUNCHES", 2, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231419,2131231420", 0, 800, getResources().getString(R.string.desc_long_arm_crunches), 3, getResources().getString(R.string.tts_long_arm_crunches)));
        exercises.add(new ExerciseInfo("KNEE PUSH-UPS", 2, 0, 0, 0, 1, 15, 0, 0, 0, 0, "2131231403,2131231404", 0, 800, getResources().getString(R.string.desc_knee_pushup), 3, getResources().getString(R.string.tts_knee_pushups)));
        exercises.add(new ExerciseInfo("MERMAID WITH TWIST LEFT", 2, 1, 10, 0, 1, 15, 0, 1, 25, 0, "2131231444,2131231446,2131231445,2131231443,2131231442", 0, 500, getResources().getString(R.string.desc_mermaid_with_twist_left), 3, getResources().getString(R.string.tts_mermaid_with_twist_left)));
        exercises.add(new ExerciseInfo("MERMAID WITH TWIST RIGHT", 2, 1, 10, 0, 1, 15, 0, 1, 25, 0, "2131231449,2131231451,2131231450,2131231448,2131231447", 0, 500, getResources().getString(R.string.desc_mermaid_with_twist_right), 3, getResources().getString(R.string.tts_mermaid_with_twist_right)));
        exercises.add(new ExerciseInfo("PUSH-UPS", 2, 1, 7, 0, 1, 10, 0, 1, 15, 0, "2131231490,2131231491", 0, 800, getResources().getString(R.string.desc_pushup), 3, getResources().getString(R.string.tts_pushup)));
        exercises.add(new ExerciseInfo("PUSH-UP & ROTATION", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231487,2131231489,2131231487,2131231488,2131231487,2131231489,2131231486", 0, 800, getResources().getString(R.string.desc_pushup_and_rotation), 3, getResources().getString(R.string.tts_pushup_and_rotation)));
        exercises.add(new ExerciseInfo("SEAL JUMPING JACKS", 2, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231517,2131231519,2131231517,2131231518", 0, 800, getResources().getString(R.string.desc_seal_jumping_jacks), 1, getResources().getString(R.string.tts_seal_jumping_jacks)));
        exercises.add(new ExerciseInfo("SIDE LUNGE TOUCH GROUND", 2, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231542,2131231544,2131231542,2131231543", 0, 800, getResources().getString(R.string.desc_side_lunge_touch_ground), 1, getResources().getString(R.string.tts_side_lunge_touch_ground)));
        exercises.add(new ExerciseInfo("SIDE PLANK LEFT", 2, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231554", 0, 800, getResources().getString(R.string.desc_side_plank_left), 1, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("SIDE PLANK RIGHT", 2, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231555", 0, 800, getResources().getString(R.string.desc_side_plank_right), 1, getResources().getString(R.string.tts_plank)));
        exercises.add(new ExerciseInfo("SKATERS", 2, 0, 0, 0, 1, 15, 0, 1, 30, 0, "2131231563,2131231567,2131231566,2131231562,2131231561,2131231565,2131231564", 0, 500, getResources().getString(R.string.desc_skaters), 3, getResources().getString(R.string.tts_skaters)));
        exercises.add(new ExerciseInfo("SWIMMER AND SUPERMAN", 2, 1, 20, 0, 1, 30, 0, 1, 60, 0, "2131231627,2131231629,2131231627,2131231628", 0, 800, getResources().getString(R.string.desc_swimmer_and_superman), 3, getResources().getString(R.string.tts_swimmer_and_superman)));
        exercises.add(new ExerciseInfo("TRICEP DIPS", 2, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231630,2131231631", 0, 800, getResources().getString(R.string.desc_floor_tricep_dip), 3, getResources().getString(R.string.tts_floor_tricep_dip)));
        exercises.add(new ExerciseInfo("UP AND DOWN PLANK", 2, 0, 0, 0, 1, 30, 0, 1, 60, 0, "2131231634,2131231638,2131231637,2131231633,2131231634,2131231632,2131231636,2131231635,2131231633", 0, 900, getResources().getString(R.string.desc_up_and_down_plank), 3, getResources().getString(R.string.tts_up_and_down_plank)));
        exercises.add(new ExerciseInfo("WALL PUSH-UPS", 2, 1, 12, 0, 0, 0, 0, 0, 0, 0, "2131231642,2131231643", 0, 800, getResources().getString(R.string.desc_wall_pushup), 3, getResources().getString(R.string.tts_wall_pushup)));
        // The second-value 6 rows start here, and they are the only rows that use 6, the number
        // found in the strings "2,6" and "6" of the matching schedule.
        exercises.add(new ExerciseInfo("BOTTOM LEG LIFT LEFT", 6, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231237,2131231238", 0, 800, getResources().getString(R.string.desc_bottom_leg_lift_left), 3, getResources().getString(R.string.tts_bottom_leg_lift_left)));
        exercises.add(new ExerciseInfo("BOTTOM LEG LIFT RIGHT", 6, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231239,2131231240", 0, 800, getResources().getString(R.string.desc_bottom_leg_lift_right), 3, getResources().getString(R.string.tts_bottom_leg_lift_right)));
        exercises.add(new ExerciseInfo("BUTT BRIDGE", 6, 1, 15, 0, 1, 20, 0, 0, 0, 0, "2131231263,2131231264", 0, 800, getResources().getString(R.string.desc_butt_bridge), 3, getResources().getString(R.string.tts_butt_bridge)));
        exercises.add(new ExerciseInfo("BUTT KICKS", 6, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231265,2131231267,2131231265,2131231266", 0, 800, getResources().getString(R.string.desc_butt_kick), 3, getResources().getString(R.string.tts_butt_kick)));
        exercises.add(new ExerciseInfo("BUTT UPS", 6, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231268,2131231269", 0, 800, getResources().getString(R.string.desc_butt_ups), 3, getResources().getString(R.string.tts_butt_ups)));
        exercises.add(new ExerciseInfo("CURTSY LUNGES", 6, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131231297,2131231300,2131231299,2131231296,2131231295,2131231298", 0, 400, getResources().getString(R.string.desc_curtsy_lunges), 3, getResources().getString(R.string.tts_curtsy_lunges)));
        exercises.add(new ExerciseInfo("DONKEY KICK LEFT", 6, 1, 15, 0, 1, 20, 0, 0, 0, 0, "2131231302,2131231304,2131231303,2131231301", 0, 700, getResources().getString(R.string.desc_donkey_kick_left), 3, getResources().getString(R.string.tts_donkey_kick_left)));
        exercises.add(new ExerciseInfo("DONKEY KICK RIGHT", 6, 1, 15, 0, 1, 20, 0, 0, 0, 0, "2131231306,2131231308,2131231307,2131231305", 0, 700, getResources().getString(R.string.desc_donkey_kick_right), 3, getResources().getString(R.string.tts_donkey_kick_right)));
        exercises.add(new ExerciseInfo("FIRE HYDRANT LEFT", 6, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231313,2131231314", 0, 800, getResources().getString(R.string.desc_firehydrant_left), 3, getResources().getString(R.string.tts_firehydrant_left)));
        exercises.add(new ExerciseInfo("FIRE HYDRANT RIGHT", 6, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231315,2131231316", 0, 800, getResources().getString(R.string.desc_firehydrant_right), 3, getResources().getString(R.string.tts_firehydrant_right)));
        exercises.add(new ExerciseInfo("FLUTTER KICKS", 6, 1, 30, 1, 0, 0, 0, 0, 0, 0, "2131231321,2131231323,2131231321,2131231322", 0, 600, getResources().getString(R.string.desc_flutter_kick), 1, getResources().getString(R.string.tts_flutter_kick)));
        exercises.add(new ExerciseInfo("GUD MORNINGS", 6, 1, 15, 0, 1, 20, 0, 0, 0, 0, "2131231346,2131231347", 0, 700, getResources().getString(R.string.desc_gud_mornings), 3, getResources().getString(R.string.tts_gud_mornings)));
        exercises.add(new ExerciseInfo("HALF SQUAT", 6, 1, 15, 0, 0, 0, 0, 1, 20, 0, "2131231348,2131231349", 0, 700, getResources().getString(R.string.desc_half_squat), 3, getResources().getString(R.string.tts_half_squat)));
        exercises.add(new ExerciseInfo("HIP BRIDGE & LEG LIFT LEFT", 6, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231365,2131231367,2131231366,2131231364", 0, 700, getResources().getString(R.string.desc_hip_bridge_and_leg_lift_left), 3, getResources().getString(R.string.tts_hip_bridge_and_leg_lift_left)));
        exercises.add(new ExerciseInfo("HIP BRIDGE & LEG LIFT RIGHT", 6, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231369,2131231371,2131231370,2131231368", 0, 700, getResources().getString(R.string.desc_hip_bridge_and_leg_lift_right), 3, getResources().getString(R.string.tts_hip_bridge_and_leg_lift_right)));
        exercises.add(new ExerciseInfo("HIP STRETCH LEFT", 6, 1, 30, 1, 1, 60, 1, 1, 60, 1, "2131231372", 0, 700, getResources().getString(R.string.desc_hip_stretch_left), 1, getResources().getString(R.string.tts_hip_stretch)));
        exercises.add(new ExerciseInfo("HIP STRETCH RIGHT", 6, 1, 30, 1, 1, 60, 1, 1, 60, 1, "2131231373", 0, 700, getResources().getString(R.string.desc_hip_stretch_right), 1, getResources().getString(R.string.tts_hip_stretch)));
        exercises.add(new ExerciseInfo("JUMPING SQUATS", 6, 0, 0, 0, 1, 20, 0, 1, 20, 0, "2131231397,2131231402,2131231401,2131231395,2131231394,2131231399,2131231398,2131231393,2131231396,2131231400", 0, 400, getResources().getString(R.string.desc_jumping_squat), 3, getResources().getString(R.string.tts_jumping_squat)));
        exercises.add(new ExerciseInfo("LUNGES", 6, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231431,2131231438,2131231437,2131231425", 0, 1000, getResources().getString(R.string.desc_lunges), 3, getResources().getString(R.string.tts_lunges)));
        exercises.add(new ExerciseInfo("MOUNTAIN CLIMBER", 6, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231452,2131231454,2131231452,2131231453", 0, 700, getResources().getString(R.string.desc_mountain_climber), 3, getResources().getString(R.string.tts_mountain_climber)));
        exercises.add(new ExerciseInfo("OPPOSITE ARM LEG LIFT", 6, 1, 16, 0, 1, 30, 0, 1, 50, 0, "2131231457,2131231461,2131231460,2131231456,2131231457,2131231455,2131231459,2131231458", 0, 700, getResources().getString(R.string.desc_opposite_arm_leg_lift), 3, getResources().getString(R.string.tts_opposite_arm_leg_lift)));
        exercises.add(new ExerciseInfo("PLIE", 6, 0, 0, 0, 1, 30, 0, 1, 30, 0, "2131231483,2131231485,2131231484,2131231482", 0, 600, getResources().getString(R.string.desc_sumo_squat), 3, getResources().getString(R.string.tts_sumo_squat)));
        exercises.add(new ExerciseInfo("SHUFFLE SIDE SQUAT", 6, 1, 15, 0, 0, 0, 0, 1, 30, 0, "2131231522,2131231526,2131231525,2131231521,2131231522,2131231520,2131231524,2131231523", 0, 1000, getResources().getString(R.string.desc_shuffle_squat), 3, getResources().getString(R.string.tts_shuffle_squat)));
        exercises.add(new ExerciseInfo("SIDE KICK SQUAT", 6, 0, 0, 0, 1, 15, 0, 1, 30, 0, "2131231530,2131231534,2131231533,2131231529,2131231528,2131231530,2131231534,2131231530,2131231532,2131231531,2131231527", 0, 700, getResources().getString(R.string.desc_side_kick_squat), 3, getResources().getString(R.string.tts_side_kick_squat)));
        exercises.add(new ExerciseInfo("SIDE LEG LIFT LEFT", 6, 1, 16, 0, 1, 20, 0, 1, 30, 0, "2131231535,2131231536", 0, 1000, getResources().getString(R.string.desc_side_lying_leg_lift_left), 3, getResources().getString(R.string.tts_side_lying_leg_lift_left)));
        exercises.add(new ExerciseInfo("SIDE LEG LIFT RIGHT", 6, 1, 16, 0, 1, 20, 0, 1, 30, 0, "2131231537,2131231538", 0, 1000, getResources().getString(R.string.desc_side_lying_leg_lift_right), 3, getResources().getString(R.string.tts_side_lying_leg_lift_right)));
        exercises.add(new ExerciseInfo("SKATERS", 6, 0, 0, 0, 1, 15, 0, 1, 30, 0, "2131231563,2131231567,2131231566,2131231562,2131231561,2131231565,2131231564", 0, 500, getResources().getString(R.string.desc_skaters), 3, getResources().getString(R.string.tts_skaters)));
        exercises.add(new ExerciseInfo("SQUATS", 6, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231588,2131231589", 0, 900, getResources().getString(R.string.desc_squat), 3, getResources().getString(R.string.tts_squat)));
        exercises.add(new ExerciseInfo("STANDING HIP CIRCLE", 6, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231596,2131231600,2131231599,2131231595,2131231596,2131231594,2131231598,2131231597", 0, 900, getResources().getString(R.string.desc_standing_hip_circle), 3, getResources().getString(R.string.tts_standing_hip_circle)));
        exercises.add(new ExerciseInfo("BOTTOM LEG LIFT LEFT", 6, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231237,2131231238", 0, 800, getResources().getString(R.string.desc_bottom_leg_lift_left), 3, getResources().getString(R.string.tts_bottom_leg_lift_left)));
        exercises.add(new ExerciseInfo("BOTTOM LEG LIFT RIGHT", 6, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231239,2131231240", 0, 800, getResources().getString(R.string.desc_bottom_leg_lift_right), 3, getResources().getString(R.string.tts_bottom_leg_lift_right)));
        // The second-value 1 rows start here and run to the end of the list.
        exercises.add(new ExerciseInfo("BROAD JUMPING JACKS", 1, 1, 20, 1, 1, 30, 1, 1, 60, 1, "2131231247,2131231254,2131231252,2131231244,2131231243,2131231249,2131231248,2131231249,2131231248,2131231249,2131231241,2131231246,2131231250,2131231242,2131231253,2131231251,2131231253,2131231251,2131231253", 0, 800, getResources().getString(R.string.desc_broad_jumping_jacks), 1, getResources().getString(R.string.tts_jumping_jacks)));
        exercises.add(new ExerciseInfo("BURPEES", 1, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231258,2131231262,2131231261,2131231257,2131231256,2131231260,2131231259,2131231255", 0, 400, getResources().getString(R.string.desc_burpees), 3, getResources().getString(R.string.tts_burpees)));
        exercises.add(new ExerciseInfo("BUTT KICKS", 1, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231265,2131231267,2131231265,2131231266", 0, 800, getResources().getString(R.string.desc_butt_kick), 3, getResources().getString(R.string.tts_butt_kick)));
        exercises.add(new ExerciseInfo("CLAMSHELL LEFT", 1, 0, 15, 0, 1, 25, 0, 1, 30, 0, "2131231275,2131231277,2131231276,2131231274", 0, 500, getResources().getString(R.string.desc_clamshell_left), 3, getResources().getString(R.string.tts_clamshell_left)));
        exercises.add(new ExerciseInfo("CLAMSHELL RIGHT", 1, 0, 15, 0, 1, 25, 0, 1, 30, 0, "2131231279,2131231281,2131231280,2131231278", 0, 500, getResources().getString(R.string.desc_clamshell_right), 3, getResources().getString(R.string.tts_clamshell_right)));
        exercises.add(new ExerciseInfo("CROSS JACKS", 1, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231292,2131231294,2131231293,2131231294,2131231292,2131231294,2131231291,2131231294", 0, 800, getResources().getString(R.string.desc_cross_jack), 3, getResources().getString(R.string.tts_cross_jack)));
        exercises.add(new ExerciseInfo("CURTSY LUNGES", 1, 0, 0, 0, 0, 0, 0, 1, 30, 0, "2131231297,2131231300,2131231299,2131231296,2131231295,2131231298", 0, 400, getResources().getString(R.string.desc_curtsy_lunges), 3, getResources().getString(R.string.tts_curtsy_lunges)));
        exercises.add(new ExerciseInfo("DONKEY KICK LEFT", 1, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231302,2131231304,2131231303,2131231301", 0, 700, getResources().getString(R.string.desc_donkey_kick_left), 3, getResources().getString(R.string.tts_donkey_kick_left)));
        exercises.add(new ExerciseInfo("DONKEY KICK RIGHT", 1, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231306,2131231308,2131231307,2131231305", 0, 700, getResources().getString(R.string.desc_donkey_kick_right), 3, getResources().getString(R.string.tts_donkey_kick_right)));
        exercises.add(new ExerciseInfo("FIRE HYDRANT LEFT", 1, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231313,2131231314", 0, 800, getResources().getString(R.string.desc_firehydrant_left), 3, getResources().getString(R.string.tts_firehydrant_left)));
        exercises.add(new ExerciseInfo("FIRE HYDRANT RIGHT", 1, 1, 15, 0, 1, 20, 0, 1, 30, 0, "2131231315,2131231316", 0, 800, getResources().getString(R.string.desc_firehydrant_right), 3, getResources().getString(R.string.tts_firehydrant_right)));
        exercises.add(new ExerciseInfo("FLUTTER KICKS", 1, 1, 30, 1, 1, 60, 1, 1, 60, 1, "2131231321,2131231323,2131231321,2131231322", 0, 600, getResources().getString(R.string.desc_flutter_kick), 1, getResources().getString(R.string.tts_flutter_kick)));
        exercises.add(new ExerciseInfo("LUNGES", 1, 0, 0, 0, 1, 20, 0, 0, 0, 0, "2131231431,2131231438,2131231437,2131231425", 0, 1000, getResources().getString(R.string.desc_lunges), 3, getResources().getString(R.string.tts_lunges)));
        exercises.add(new ExerciseInfo("FROG JUMP", 1, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231333,2131231337,2131231336,2131231331,2131231330,2131231335,2131231334,2131231329,2131231332", 0, 400, getResources().getString(R.string.desc_frog_jump), 3, getResources().getString(R.string.tts_frog_jump)));
        exercises.add(new ExerciseInfo("FRONT LUNGES TWIST", 1, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231340,2131231342,2131231341,2131231339,2131231340,2131231342,2131231338,2131231339", 0, 1000, getResources().getString(R.string.desc_front_lunges_twist), 3, getResources().getString(R.string.tts_front_lunges_twist)));
        exercises.add(new ExerciseInfo("FRONT THIGH STRETCH LEFT", 1, 0, 0, 0, 1, 20, 1, 1, 30, 1, "2131231343", 0, 1000, getResources().getString(R.string.desc_front_thigh_stretch_left), 1, getResources().getString(R.string.tts_front_thigh_stretch_left)));
        exercises.add(new ExerciseInfo("FRONT THIGH STRETCH RIGHT", 1, 0, 0, 0, 1, 20, 1, 1, 30, 1, "2131231344", 0, 1000, getResources().getString(R.string.desc_front_thigh_stretch_right), 1, getResources().getString(R.string.tts_front_thigh_stretch_right)));
        exercises.add(new ExerciseInfo("HALF SQUAT", 1, 1, 15, 0, 0, 0, 0, 1, 30, 0, "2131231348,2131231349", 0, 700, getResources().getString(R.string.desc_half_squat), 3, getResources().getString(R.string.tts_half_squat)));
        exercises.add(new ExerciseInfo("HALF SQUAT WALK", 1, 1, 15, 0, 0, 0, 0, 1, 30, 0, "2131231352,2131231355,2131231354,2131231351,2131231350,2131231353", 0, 700, getResources().getString(R.string.desc_half_squat_walk), 3, getResources().getString(R.string.tts_half_squat_walk)));
        exercises.add(new ExerciseInfo("HIGH KNEE RUNNING IN PLACE", 1, 0, 0, 0, 1, 60, 1, 1, 60, 0, "2131231361,2131231362", 0, 500, getResources().getString(R.string.desc_high_knee_running_in_place), 1, getResources().getString(R.string.tts_high_knee_running_in_place)));
        exercises.add(new ExerciseInfo("JOGGING IN PLACE", 1, 0, 0, 0, 1, 60, 1, 1, 60, 0, "2131231386,2131231384,2131231386,2131231385", 0, 300, getResources().getString(R.string.desc_jogging_in_place), 1, getResources().getString(R.string.tts_jogging_in_place)));
        exercises.add(new ExerciseInfo("JUMPING JACKS", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231389,2131231392,2131231391,2131231388,2131231387,2131231390", 1, 300, getResources().getString(R.string.desc_jumping_jack), 1, getResources().getString(R.string.tts_jumping_jacks)));
        exercises.add(new ExerciseInfo("KNEELING LEG LIFT LEFT", 1, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231407,2131231408", 0, 700, getResources().getString(R.string.desc_kneeling_leg_lift_left), 3, getResources().getString(R.string.tts_kneeling_leg_lift_left)));
        exercises.add(new ExerciseInfo("KNEELING LEG LIFT RIGHT", 1, 0, 0, 0, 1, 10, 0, 1, 20, 0, "2131231409,2131231410", 0, 700, getResources().getString(R.string.desc_kneeling_leg_lift_right), 3, getResources().getString(R.string.tts_kneeling_leg_lift_right)));
        exercises.add(new ExerciseInfo("LATERAL HOP", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231413,2131231416,2131231415,2131231412,2131231411,2131231414", 1, 500, getResources().getString(R.string.desc_sidehop), 1, getResources().getString(R.string.tts_sidehop)));
        exercises.add(new ExerciseInfo("LUNGE KNEE UP LEFT", 1, 0, 0, 0, 1, 60, 1, 1, 120, 1, "2131231421,2131231422", 1, 900, getResources().getString(R.string.desc_lunge_knee_up_left), 1, getResources().getString(R.string.tts_lunge_knee_up_left)));
        exercises.add(new ExerciseInfo("LUNGE KNEE UP RIGHT", 1, 0, 0, 0, 1, 60, 1, 1, 120, 1, "2131231423,2131231424", 1, 900, getResources().getString(R.string.desc_lunge_knee_up_right), 1, getResources().getString(R.string.tts_lunge_knee_up_right)));
        exercises.add(new ExerciseInfo("OPPOSITE ARM LEG LIFT", 1, 1, 16, 0, 0, 0, 0, 1, 50, 0, "2131231457,2131231461,2131231460,2131231456,2131231457,2131231455,2131231459,2131231458", 0, 700, getResources().getString(R.string.desc_opposite_arm_leg_lift), 3, getResources().getString(R.string.tts_opposite_arm_leg_lift)));
        exercises.add(new ExerciseInfo("PIGEON STRETCH LEFT", 1, 0, 0, 0, 1, 60, 1, 1, 120, 1, "2131231462", 0, 300, getResources().getString(R.string.desc_pigeon_stretch_left), 1, getResources().getString(R.string.tts_pigeon_stretch_left)));
        exercises.add(new ExerciseInfo("PIGEON STRETCH RIGHT", 1, 0, 0, 0, 1, 60, 1, 1, 120, 1, "2131231463", 1, 300, getResources().getString(R.string.desc_pigeon_stretch_right), 1, getResources().getString(R.string.tts_pigeon_stretch_right)));
        exercises.add(new ExerciseInfo("PLIE", 1, 0, 0, 0, 1, 20, 0, 1, 30, 0, "2131231483,2131231485,2131231484,2131231482", 0, 600, getResources().getString(R.string.desc_sumo_squat), 3, getResources().getString(R.string.tts_sumo_squat)));
        exercises.add(new ExerciseInfo("RECLINED BOUND ANGLE POSE", 1, 0, 0, 0, 1, 60, 1, 1, 60, 1, "2131231497", 0, 300, getResources().getString(R.string.desc_reclined_bound_angle_pose), 1, getResources().getString(R.string.desc_reclined_bound_angle_pose)));
        exercises.add(new ExerciseInfo("SEAL JUMPING JACKS", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231517,2131231519,2131231517,2131231518", 0, 800, getResources().getString(R.string.desc_seal_jumping_jacks), 1, getResources().getString(R.string.tts_seal_jumping_jacks)));
        exercises.add(new ExerciseInfo("SHUFFLE SIDE SQUAT", 1, 1, 15, 0, 0, 0, 0, 1, 30, 0, "2131231522,2131231526,2131231525,2131231521,2131231522,2131231520,2131231524,2131231523", 0, 1000, getResources().getString(R.string.desc_shuffle_squat), 3, getResources().getString(R.string.tts_shuffle_squat)));
        exercises.add(new ExerciseInfo("SIDE KICK SQUAT", 1, 0, 0, 0, 1, 15, 0, 1, 30, 0, "2131231530,2131231534,2131231533,2131231529,2131231528,2131231530,2131231534,2131231530,2131231532,2131231531,2131231527", 0, 700, getResources().getString(R.string.desc_side_kick_squat), 3, getResources().getString(R.string.tts_side_kick_squat)));
        exercises.add(new ExerciseInfo("SIDE LUNGES", 1, 1, 15, 1, 1, 30, 1, 1, 60, 1, "2131231540,2131231545,2131231541,2131231539", 0, 800, getResources().getString(R.string.desc_side_lunges), 1, getResources().getString(R.string.tts_side_lunges)));
        exercises.add(new ExerciseInfo("SIDE LUNGE TOUCH GROUND", 1, 1, 30, 1, 1, 30, 1, 1, 60, 1, "2131231542,2131231544,2131231542,2131231543", 0, 800, getResources().getString(R.string.desc_side_lunge_touch_ground), 1, getResources().getString(R.string.tts_side_lunge_touch_ground)));
        exercises.add(new ExerciseInfo("SKATERS", 1, 0, 0, 0, 1, 15, 0, 1, 30, 0, "2131231563,2131231567,2131231566,2131231562,2131231561,2131231565,2131231564", 0, 500, getResources().getString(R.string.desc_skaters), 3, getResources().getString(R.string.tts_skaters)));
        exercises.add(new ExerciseInfo("JUMPING SQUATS", 1, 0, 0, 0, 1, 20, 0, 1, 20, 0, "2131231397,2131231402,2131231401,2131231395,2131231394,2131231399,2131231398,2131231393,2131231396,2131231400", 0, 400, getResources().getString(R.string.desc_jumping_squat), 3, getResources().getString(R.string.tts_jumping_squat)));
        exercises.add(new ExerciseInfo("SQUAT THRUST", 1, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231585,2131231587,2131231586,2131231584", 0, 500, getResources().getString(R.string.desc_squat_thrust), 3, getResources().getString(R.string.tts_squat_thrust)));
        exercises.add(new ExerciseInfo("SQUATS", 1, 1, 10, 0, 1, 20, 0, 1, 30, 0, "2131231588,2131231589", 0, 900, getResources().getString(R.string.desc_squat), 3, getResources().getString(R.string.tts_squat)));
        exercises.add(new ExerciseInfo("STANDING BICYCLE CRUNCHES", 1, 0, 0, 0, 0, 0, 0, 1, 20, 0, "2131231591,2131231593,2131231592,2131231590", 0, 500, getResources().getString(R.string.desc_standing_bicycle_crunches), 3, getResources().getString(R.string.tts_standing_bicycle_crunches)));
        exercises.add(new ExerciseInfo("STEP UP", 1, 1, 15, 0, 0, 0, 0, 1, 20, 0, "2131231605,2131231607,2131231606,2131231607,2131231605,2131231604,2131231606,2131231604", 0, 600, getResources().getString(R.string.desc_step_up), 3, getResources().getString(R.string.tts_step_up)));
        exercises.add(new ExerciseInfo("STEP UP WITH KICKBACK", 1, 1, 15, 0, 0, 0, 0, 1, 20, 0, "2131231615,2131231624,2131231622,2131231612,2131231611,2131231618,2131231616,2131231608,2131231614,2131231608,2131231616,2131231618,2131231611,2131231612,2131231622,2131231624,2131231615,2131231620,2131231609,2131231623,2131231621,2131231613,2131231610,2131231619,2131231617,2131231619,2131231610,2131231613,2131231621,2131231623,2131231609,2131231620", 0, 300, getResources().getString(R.string.desc_step_up_with_kick_back), 3, getResources().getString(R.string.tts_step_up_with_kick_back)));
        exercises.add(new ExerciseInfo("WALL SIT", 1, 1, 15, 1, 1, 20, 1, 1, 30, 1, "2131231644", 0, 800, getResources().getString(R.string.desc_wall_sit), 1, getResources().getString(R.string.tts_wall_sit)));
        exercises.add(new ExerciseInfo("WIND SHIELD WIPERS", 1, 1, 15, 1, 1, 30, 1, 1, 60, 1, "2131231645,2131231646", 0, 1000, getResources().getString(R.string.desc_wind_shield_wiper), 1, getResources().getString(R.string.tts_wind_shield_wiper)));
        // A single insert after the list is complete. The caller builds and inserts the matching
        // schedule only after this returns.
        DatabaseHelper.getInstance(this).insertExercises(exercises);
    }

    /**
     * Stores server-supplied settings into preferences. Nothing is written unless "status" reads
     * "true". In that case today's date goes into apiCallToday first, and that is what stops
     * onCreate from requesting the config again the same day. Keywords not listed below are
     * ignored.
     */
    private void applyServerConfig(String strApiResponse) {

        // A response that cannot be parsed is retried with the stored default keyword data.
        while (true) {
            // Each pass parses the current text from scratch. After a throw, the next pass works
            // on the stored default data instead of the server response.
            try {
                JsonNode json = new JsonNode(strApiResponse);
                JsonNode statusObject = json.member("status");

                boolean status = false;

                // Any other status value leaves status false. The method then returns without
                // writing anything, so apiCallToday keeps its old value and the next launch
                // requests again.
                if (statusObject.value() != null && statusObject.asString().equals("true")) {
                    status = true;
                }
                if (status) {
                    // Date.toString output is reformatted to dd/MM/yyyy using the pattern in
                    // R.string.currentDateFormat, so that pattern must describe the toString text.
                    // onCreate compares against a date built the same way.
                    String currentDate = AppUtils.reformatDate(Calendar.getInstance().getTime().toString(), getResources().getString(R.string.currentDateFormat), "dd/MM/yyyy");
                    // Written before any data entry is read. A later throw therefore still leaves
                    // today's date stored when the pass on the default data begins.
                    prefs.editor.putString(prefs.apiCallToday, currentDate).commit();

                    // "data" is wrapped in its own JsonNode and walked by index. An empty array
                    // stores nothing beyond today's date.
                    JsonNode dataarray = new JsonNode(json.member("data"));
                    for (int i = 0; i < dataarray.length(); i++) {

                        JsonNode entry = dataarray.item(i);

                        // Each test below compares against a different literal, so an entry
                        // matches at most one of them. Keywords that match none of them are
                        // skipped.
                        String keyword = entry.member("keyword").asString();

                        if (keyword.equals("KAndroidPlayStore")) {
                            // Every write commits on its own. Writes from earlier entries
                            // therefore stay stored if a later entry throws and the method starts
                            // over on the default data.
                            prefs.editor.putString(prefs.playStoreText, entry.member("value").asString()).commit();
                        }

                        if (keyword.equals("KAdsInterstialApp")) {
                            // Ad identifiers and text values are read with asString. Seconds,
                            // versions and flags are read with asInt.
                            prefs.editor.putString(prefs.interstitialAdId, entry.member("value").asString()).commit();
                        }

                        if (keyword.equals("KAdsInterstitialShowIntervalInSecond")) {
                            prefs.editor.putInt(prefs.interstitialShowInterval, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KAndroidCurrentVersion")) {
                            // onCreate compares this stored version with the installed versionCode
                            // to decide whether to offer an update.
                            prefs.editor.putInt(prefs.currentVersion, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KInterSkipLoadSec")) {
                            prefs.editor.putInt(prefs.interSkipLoadSec, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KInterCloseSkipPopUp")) {
                            prefs.editor.putInt(prefs.interCloseSkipPopup, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KMinimumInterstitialShowInSec")) {
                            prefs.editor.putInt(prefs.minInterShowSec, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KAndroidHardUpdate")) {

                            // A value of 1 makes the update dialog in onCreate non-cancelable and
                            // hides its SKIP button.
                            prefs.editor.putInt(prefs.hardUpdate, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KRateCompulsoryTimeSec")) {

                            prefs.editor.putInt(prefs.rateCompulsorySec, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KPlaystoreAccountLink")) {

                            // Read by the drawer row built from menuMoreApps, which opens this
                            // address.
                            prefs.editor.putString(prefs.playstoreAccountLink, entry.member("value").asString()).commit();
                        }

                        if (keyword.equals("KMinimumAdBlockInSeconds")) {

                            prefs.editor.putInt(prefs.minAdBlockSec, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KMinimumNativeShowInSec")) {

                            prefs.editor.putInt(prefs.minNativeShowSec, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KAdsNativeId")) {

                            prefs.editor.putString(prefs.nativeAdId, entry.member("value").asString()).commit();
                        }

                        if (keyword.equals("KAdsBottomBanner")) {

                            prefs.editor.putString(prefs.bottomBannerAdId, entry.member("value").asString()).commit();
                        }

                        if (keyword.equals("KBlockAdsTime")) {
                            prefs.editor.putInt(prefs.blockAdsTime, entry.member("value").asInt()).commit();
                        }

                        if (keyword.equals("KMarket")) {
                            // KMarket's value is an object, not text. Its "Apps" member is wrapped
                            // in a JsonNode and walked by index.
                            JsonNode market = entry.member("value");
                            JsonNode apps = new JsonNode(market.member("Apps"));
                            for (int j = 0; j < apps.length(); j++) {
                                JsonNode app = apps.item(j);
                                String bundleId = app.member("BundleId").asString();
                                // Apps with an empty BundleId are skipped. Each non-empty one
                                // writes to the same keys, so the last one wins: for Apps [A, an
                                // empty one, B], B's fields are what stay stored.
                                if (!bundleId.isEmpty()) {
                                    prefs.editor.putString(prefs.marketInterCount, app.member("InterCnt").asString()).commit();
                                    prefs.editor.putString(prefs.marketApi, app.member("API").asString()).commit();
                                    prefs.editor.putString(prefs.marketBundleId, app.member("BundleId").asString()).commit();
                                    prefs.editor.putString(prefs.markerImprSec, app.member("ImprSec").asString()).commit();
                                    prefs.editor.putString(prefs.marketSkuName, app.member("SkuName").asString()).commit();
                                    // FolderName goes through setMarketPath, not through the
                                    // editor directly like the other fields.
                                    prefs.setMarketPath(app.member("FolderName").asString());
                                    prefs.editor.putString(prefs.marketType, app.member("Type").asString()).commit();
                                }
                            }
                        }
                    }
                }
                // Reached after a full pass or after a status other than "true", and ends the
                // loop.
                return;
            } catch (Throwable e) {
                // Throwable catches errors as well as exceptions, so any failure in the pass
                // switches to the default data for the next pass.
                strApiResponse = prefs.getKeywordDefaultData();
            }
        }

    }

    /**
     * Part of NativeAdCallback; this activity takes no action on a batch of loaded native ads.
     */
    @Override
    public final void onMultipleAdsLoaded(List<com.google.android.gms.ads.formats.UnifiedNativeAd> list) {
    }

    /**
     * Stores the section before anything else, because an ad may take the screen first and
     * onAdClosed needs to know what to open.
     */
    public final void navigateTo(int section) {

        currentSection = section;
        // A loaded interstitial is shown in place of the screen, and the screen waits for
        // onAdClosed. For example, tapping report with an ad ready shows the ad, and section 4
        // opens when the ad closes.
        if (adManager.interstitialAd.isLoaded()) {
            adManager.interstitialAd.show();
            return;
        } else {
            DebugLog.log("sdajdhgawkewue", " --> " + adManager.canRequestAd());
            // When no ad is ready, another is requested only if canRequestAd allows it, and the
            // screen opens at once without waiting for it.
            if (adManager.canRequestAd()) {
                adManager.loadInterstitialAd();
            }
            showFragment(section);
        }
    }

    /**
     * Single native ad loads and load failures need no action here; both callbacks are left empty.
     */
    @Override
    public final void onSingleAdLoaded() {
    }

    @Override
    public final void onAdLoadFailed() {

    }

    /**
     * Begins a new transaction on fragmentManager with right-slide animations and replaces
     * main_frame. The tags given here are what onBackPressed later looks up. A section outside 1
     * to 7 begins a transaction but commits nothing.
     */
    private void showFragment(int section) {
        DebugLog.log("sdhajhajdhasjdas", " ----- " + section);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

        switch (section) {
            case 1:
                fragmentTransaction.replace(R.id.main_frame, HomeFragment.newInstance(), "HomeFragment");
                fragmentTransaction.commit();
                break;
            case 2:

                // The goal image depends on the stored gender and is kept in goalImageUri, so the
                // back paths can pass the same image again.
                goalImageUri = (prefs.getGender() == 0) ? "assets://m_fullbody.png" : "assets://w_full_body.png";
                selectedWorkouts = weekWorkouts;
                // Always passes weekWorkouts with type 3, whatever goalType currently holds;
                // goalType is not changed here.
                fragmentTransaction.replace(R.id.main_frame, GoalFragment.newInstance(goalImageUri, weekWorkouts, 3), "GoalFragment");
                fragmentTransaction.commit();
                break;
            case 3:
                fragmentTransaction.replace(R.id.main_frame, ReminderFragment.newInstance(), "ReminderFragment");
                fragmentTransaction.commit();
                break;
            case 4:
                fragmentTransaction.replace(R.id.main_frame, ReportFragment.newInstance(), "ReportFragment");
                fragmentTransaction.commit();
                break;
            case 5:
                fragmentTransaction.replace(R.id.main_frame, FragmentSyncFinal.newInstance(), "syncFragment");
                fragmentTransaction.commit();
                break;
            case 6:
                // Section 6 shows BodyMeasureFragment under the tag "SettingFragment".
                fragmentTransaction.replace(R.id.main_frame, BodyMeasureFragment.newInstance(), "SettingFragment");
                fragmentTransaction.commit();
                break;
            case 7:
                fragmentTransaction.replace(R.id.main_frame, AboutUsFragment.newInstance(), "AboutUsFragment");
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    public final void onAdClosed() {
        // Zero means navigateTo has never been called, so an ad closing before any navigation
        // opens nothing.
        if (currentSection != 0) {
            showFragment(currentSection);
        }
    }

    @Override
    public void onBackPressed() {

        // A fresh transaction with left-slide animations is begun up front and committed only by
        // the branches that replace a fragment.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);

        // An open drawer only closes; that press does nothing else.
        if (drawerLayout.isDrawerOpen(slideMenu)) {
            drawerLayout.closeDrawer(slideMenu);
        } else {

            // Compares the fragment in main_frame with the one tagged HomeFragment. If the frame
            // is empty and no fragment has that tag, both lookups return null, the comparison
            // holds, and the exit dialog shows as well.
            if (fragmentManager.findFragmentById(R.id.main_frame) == fragmentManager.findFragmentByTag("HomeFragment")) {
                SweetAlertDialog pDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getResources().getString(R.string.txtAlertHome));
                pDialog.setContentText(getResources().getString(R.string.txtAskExitApp));
                pDialog.setCancelText(getResources().getString(R.string.txtNotNow));
                pDialog.setConfirmText(getResources().getString(R.string.txtYesExit));
                pDialog.showCancelButton(true);
                pDialog.setCancelable(true);
                pDialog.setCanceledOnTouchOutside(true);
                // Cancel only closes the dialog. Confirming is handled by MainFinishClickListener.
                pDialog.setCancelClickListener(Dialog::dismiss);
                // Confirming is handed to MainFinishClickListener, which receives this activity.
                pDialog.setConfirmClickListener(new MainFinishClickListener(this));
                pDialog.show();

            } else if (fragmentManager.findFragmentById(R.id.main_frame) == fragmentManager.findFragmentByTag("GoalDetailFragment")) {
                if (goalType == 3) {
                    refreshWeekGoals();
                    selectedWorkouts = weekWorkouts;
                    fragmentTransaction.replace(R.id.main_frame, GoalFragment.newInstance(goalImageUri, selectedWorkouts, goalType), "GoalFragment");
                    fragmentTransaction.commit();
                } else if (goalType == 1) {
                    fragmentTransaction.replace(R.id.main_frame, FullBodyChallengeFragment.newInstance(), "FullBodyChallengeFragment");
                    fragmentTransaction.commit();
                } else if (goalType == 2) {
                    fragmentTransaction.replace(R.id.main_frame, LowerBodyChallengeFragment.newInstance(), "LowerBodyChallengeFragment");
                    fragmentTransaction.commit();
                } else if (goalType == 0) {
                    selectedWorkouts = workoutManager.getExercisesByTypeAndLevel(goalWeek, goalDay);
                    fragmentTransaction.replace(R.id.main_frame, GoalFragment.newInstance(goalImageUri, selectedWorkouts, goalType), "GoalFragment");
                    fragmentTransaction.commit();
                }

            } else {
                // The save dialog, when needed, does not stop this press: Home replaces the
                // current screen at the same time, so the dialog ends up over Home.
                if (GlobalApplication.hasUnsavedChanges()) {
                    showSaveChangesDialog();
                }
                fragmentTransaction.replace(R.id.main_frame, HomeFragment.newInstance(), "HomeFragment");
                fragmentTransaction.commit();
            }

        }
    }

    /**
     * Static so other classes can refresh the plan. It reads prefs and workoutManager, so it must
     * not run before onCreate has set them. It stores the current day and week in preferences and
     * replaces weekWorkouts.
     */
    public static void refreshWeekGoals() {
        // Today as dd/MM/yyyy, the same form stored as goalSetDate and passed to the helper's date
        // queries.
        String today = AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy");
        DebugLog.log("sddjaskdhasjkd", " --- " + prefs.getGoalSetDate() + " today--- " + today);
        int plannedDay = 0;
        int week = 0;
        // When the plan was already set today, today's type 3 goals are reloaded as they are. The
        // list comes back in the helper's order, because this path returns before the sort at the
        // end. An empty goalSetDate always takes the recompute path.
        if (!prefs.getGoalSetDate().equalsIgnoreCase("") && prefs.getGoalSetDate().equalsIgnoreCase(today)) {
            weekWorkouts = workoutManager.getGoalExercisesForDate(today, 3);
            return;
        } else {
            DebugLog.log("getcuruerfeoofjd", " week -> " + workoutManager.countGoalsInWeek(prefs.getCurrentWeek()) +
                    " training days " + prefs.getWeeklyTrainingDays());
            // The latest type 3 goal date is parsed as dd/MM/yyyy, so the helper must return that
            // form.
            String latestLoggedDate = workoutManager.getLatestGoalDate(3);
            // The completed flag is cleared each time the plan is recomputed.
            prefs.setGoalCompleted(false);
            Calendar c = Calendar.getInstance();
            c.setTime(AppUtils.parseDate(latestLoggedDate, "dd/MM/yyyy"));
            // The first day of the week comes from preferences, so it must be one of Calendar's
            // day constants, 1 for Sunday through 7 for Saturday.
            c.setFirstDayOfWeek(prefs.getWeekStartDay());
            // DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7. For a latest goal date on a
            // Wednesday with weeks starting on Sunday, day is 4 and the next line steps back 3 days.
            int day = c.get(Calendar.DAY_OF_WEEK);
            // Move back to the chosen first day of the week containing the latest goal date.
            c.add(Calendar.DATE, -((day - c.getFirstDayOfWeek() + 7) % 7));
            DebugLog.log("sdsdsjdhsjgsjds", " week start date --- " + c.getTime());
            DebugLog.log("sdsdsjdhsjgsjds", " week start day is --- " + prefs.getWeekStartDay());
            // The next week starts 7 days after the computed week start and acts as the window's
            // end.
            Calendar theNextWeek = Calendar.getInstance();
            theNextWeek.setTime(c.getTime());
            theNextWeek.add(Calendar.DATE, 7);
            DebugLog.log("sdsdsjdhsjgsjds", " week end date --- " + theNextWeek.getTime());
            DebugLog.log("sdsjkshaJSHASJK", " ------ " + latestLoggedDate);
            // The highest week number stored for type 3 goals, and the highest day within it,
            // decide the next planned day.
            int maxWeek = workoutManager.getMaxGoalWeek(3);
            int maxDay = workoutManager.getMaxDayOfWeek(maxWeek, 3);
            // Now must lie strictly after the week start and before the next one. Say the latest
            // goal falls on a Wednesday, the week starts Sunday, and maxWeek is 2 with maxDay 3. A
            // Friday call then plans day 4 of week 2, while the following Monday plans day 1 of
            // week 3.
            if (Calendar.getInstance().getTime().before(theNextWeek.getTime()) && Calendar.getInstance().getTime().after(c.getTime())) {
                plannedDay = maxDay + 1;
                week = maxWeek;
            } else {
                plannedDay = 1;
                week = maxWeek + 1;
            }


            DebugLog.log("sdjshasjhksdasd", " ---- " + plannedDay + "---- " + week);

            // Both values are committed before countGoalsInWeek below reads getCurrentWeek.
            // Reversing the order would count the previous week's goals.
            prefs.editor.putInt(prefs.currentDay, plannedDay).commit();
            prefs.editor.putInt(prefs.currentWeek, week).commit();
            // If today already has goals stored, they are used and nothing new is generated.
            weekWorkouts = workoutManager.getGoalExercisesForDate(today, 3);
            if (weekWorkouts.size() <= 0) {
                // A new set is generated only while fewer goals are logged this week than the
                // chosen training days. With 3 training days and 3 goals logged, the list stays
                // empty.
                if (workoutManager.countGoalsInWeek(prefs.getCurrentWeek()) < prefs.getWeeklyTrainingDays()) {
                    // Asks the helper for exercises for the planned day and week, passing the
                    // weekly training days and the fixed values 3 and 1.
                    weekWorkouts = workoutManager.getTrainingExercises(prefs.getWeeklyTrainingDays(), plannedDay, week, 3, 1);
                }
            }
            // The date is stored only when the list has items. An empty day is therefore
            // recomputed on every call instead of being cached.
            if (weekWorkouts != null && weekWorkouts.size() > 0) {
                prefs.setGoalSetDate(today);
            }
        }

        // Orders the list by exercise.id, ascending, before any screen reads it.
        Collections.sort(weekWorkouts, (s1, s2) -> {
            // Integer.compare gives the ascending order without the overflow that subtracting the
            // two ids could cause.
            return Integer.compare(s1.exercise.id, s2.exercise.id);
        });
    }

    private void showSaveChangesDialog() {

        // The flag is cleared before the dialog opens, so whichever way it is closed, the next
        // menu tap or back press does not ask again.
        GlobalApplication.setUnsavedChanges(false);
        SweetAlertDialog pDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getResources().getString(R.string.txtWanttoSave));
        pDialog.setContentText(getResources().getString(R.string.txtAskLostChanges));
        pDialog.setCancelText(getResources().getString(R.string.txtcancel));
        pDialog.setConfirmText(getResources().getString(R.string.txtYesSave));
        pDialog.showCancelButton(true);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(true);
        // Cancel goes to MainCancelDialogClickListener. Confirm goes to
        // MainSaveChangesClickListener, which receives the dialog itself along with this activity.
        pDialog.setCancelClickListener(new MainCancelDialogClickListener(this));
        pDialog.setConfirmClickListener(new MainSaveChangesClickListener(this, pDialog));
        pDialog.show();
    }

    /**
    * Copies the stored gender into BodyMeasureFragment.userProfile, which must be non-null
     * when this runs, and saves that profile back.
     */
    static final void revertProfileGender() {
        BodyMeasureFragment.userProfile.gender = prefs.getGender();
        // Saved through the static workoutManager, so onCreate must have run first.
        workoutManager.saveUserProfile(BodyMeasureFragment.userProfile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and before the transaction
        // committed at the end of this method.
        setContentView(R.layout.activity_main);
        AppUtils.applyStatusBarColor(this);
        fragmentManager = getSupportFragmentManager();
        // This transaction is begun now but committed only at the end of onCreate, where it shows
        // HomeFragment with fade animations.
        fragmentTransaction = fragmentManager.beginTransaction();


        display = getWindowManager().getDefaultDisplay();
        // Read once per onCreate and handed to MenuAdapter when the drawer is built.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Preferences and the database helper are set before the setup task or refreshWeekGoals,
        // because both read them.
        prefs = new UserPreferences(MainActivity.this);
        workoutManager = DatabaseHelper.getInstance(MainActivity.this);
        requestClient = new ApiClient(MainActivity.this);

        // A first start, or one after exerciseAdded was cleared, fills the tables in the
        // background. The task's onPostExecute then refreshes the weekly plan. Otherwise the plan
        // is refreshed right away.
        if (!prefs.prefs.getBoolean(prefs.exerciseAdded, false)) {
            new ExerciseSetupTask().execute();

        } else {
            refreshWeekGoals();
        }

        // This activity is passed in as the listener, so onAdClosed can open the section that
        // navigateTo saved. An interstitial is requested at once so one may be ready for the first
        // navigation.
        adManager = new AdManager(MainActivity.this, this);
        adManager.loadInterstitialAd();

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
        // The options cache images in memory and on disk and reset the view before loading. The
        // loader is initialised with the default configuration for this context.
        imageOptionsBuilder.cacheInMemory(true);
        DisplayImageOptions.Builder optionsBuilder = imageOptionsBuilder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        imageOptions = optionsBuilder.build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // If the package lookup throws, versionCode stays 0. Any positive stored currentVersion
        // then counts as newer.
        int versionCode = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog shows when the stored version is newer and either the update is hard or the
        // user has not skipped that version. For example, installed 10, stored 12 and skipVersion
        // 12 with a soft update shows nothing until the server reports 13.
        if (versionCode < prefs.getCurrentVersion()) {
            if (prefs.getHardUpdate() == 1 || prefs.prefs.getInt(prefs.skipVersion, 0) != prefs.getCurrentVersion()) {
                UpdateDialogViews views = new UpdateDialogViews();
                final Dialog updateDialog = new Dialog(MainActivity.this, R.style.FullHeightDialog);
                updateDialog.setContentView(R.layout.dialog_update);
                // Non-cancelable, so back presses and outside touches do not close it. For a hard
                // update, with SKIP hidden, only the UPDATE button remains.
                updateDialog.setCancelable(false);
                if (updateDialog.getWindow() != null)
                    updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                views.layout = (LinearLayout) updateDialog.findViewById(R.id.exitDialog_Layout);
                views.headingText = (TextView) updateDialog.findViewById(R.id.Al_tv_exit_heading);
                // The heading is cleared and hidden; only the message line is shown.
                views.headingText.setText("");
                views.headingText.setVisibility(View.GONE);
                views.messageText = (TextView) updateDialog.findViewById(R.id.Al_tv_exit);
                // The app name is read through the dialog library's R class.
                views.messageText.setText("A new version of " + getResources().getString(cn.pedant.SweetAlert.R.string.app_name) + " is available");
                views.exitButton = (FrameLayout) updateDialog.findViewById(R.id.linearExitButton);
                views.okText = (TextView) updateDialog.findViewById(R.id.txtOk);
                // Both button texts use the stored theme color, so that preference must hold a
                // value Color.parseColor accepts.
                views.okText.setTextColor(Color.parseColor(prefs.getThemeColor()));
                // A hard update labels the button "UPDATE"; a soft one labels it "UPDATE NOW".
                views.okText.setText((prefs.getHardUpdate() == 1) ? "UPDATE" : "UPDATE NOW");
                views.okText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchMarket();
                    }

                    private void launchMarket() {
                        // Tries the market: scheme first and the web store second. If neither can
                        // open, nothing happens and the dialog stays open.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            try {
                                startActivity(
                                        new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id="
                                                        + getPackageName())));
                            } catch (ActivityNotFoundException ignored) {
                                // No app can open the store page.
                            }
                        }
                    }
                });
                views.cancelText = (TextView) updateDialog.findViewById(R.id.txtCancel);
                views.cancelText.setTextColor(Color.parseColor(prefs.getThemeColor()));
                views.cancelText.setText("SKIP");
                // SKIP is offered only for soft updates; it remembers the skipped version and dismisses the dialog.
                if (prefs.getHardUpdate() == 1)
                    views.cancelText.setVisibility(View.GONE);
                else
                    views.cancelText.setVisibility(View.VISIBLE);

                views.cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembering the current version keeps the dialog away until a higher
                        // version is stored, as long as hardUpdate is not 1.
                        prefs.editor.putInt(prefs.skipVersion, prefs.getCurrentVersion()).commit();
                        updateDialog.dismiss();
                    }
                });
                updateDialog.show();
            }
        }

        drawerLayout = (DrawerLayout) this.findViewById(R.id.drawerLayout);
        contentFrame = (FrameLayout) findViewById(R.id.frameMainContent);
        titleFrame = (RelativeLayout) findViewById(R.id.frameTitle);
        // The title bar takes the stored theme color. Both title icons below are tinted white with
        // SRC_ATOP after any earlier filter is cleared.
        titleFrame.setBackgroundColor(Color.parseColor(prefs.getThemeColor()));
        menuButton = (FrameLayout) findViewById(R.id.frameMenu);
        menuButton.setVisibility(View.VISIBLE);
        // Both title buttons share navClickListener, which tells them apart by comparing the view
        // with these static fields.
        menuButton.setOnClickListener(navClickListener);
        AppCompatImageView imgMenu = (AppCompatImageView) findViewById(R.id.imgMenu);
        imgMenu.setColorFilter(null);
        imgMenu.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        backButton = (FrameLayout) findViewById(R.id.frame_back);
        // The back button starts hidden; this method never shows it.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(navClickListener);
        AppCompatImageView back = (AppCompatImageView) findViewById(R.id.imgback);
        back.setColorFilter(null);
        back.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        titleView = (TextView) findViewById(R.id.txtTitle);
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.switchAlarmOnOff);
        AppUtils.tintSwitch(this, switchCompat);
        // The switch takes the stored value before its listener is attached, so this initial
        // setChecked does not fire the listener.
        switchCompat.setChecked(prefs.isAlarmOn());
        ArrayList<Info> reminders = workoutManager.getAllReminders();

        // The stored alarm flag is then reset from whether any reminders exist. The switch keeps
        // the value it was given above, even if the flag changes here.
        if (reminders.size() > 0) {
            prefs.setAlarmOn(true);
        } else {
            prefs.setAlarmOn(false);
        }
        // The listener receives the reminders list loaded above, not a fresh query.
        switchCompat.setOnCheckedChangeListener(new ReminderToggleListener(this, reminders));
        if (prefs.isAlarmOn() && reminders.size() > 0) {
            // The notification receiver is broadcast to only when the alarm flag is on and at
            // least one reminder exists.
            this.sendBroadcast(new Intent(this, ReceiverNotification.class));
        }

        if (prefs.isBackupOn()) {
            ComponentName componentName = new ComponentName(getPackageName(), BackUp_Service.class.getName());
            // setComponent changes and returns this activity's own launch intent, which is then
            // given to BackUp_Service.enqueue.
            Intent intent = getIntent().setComponent(componentName);
            BackUp_Service.enqueue(this, intent);
        }
        slideMenu = (LinearLayout) this.findViewById(R.id.linearSlideMenu);
        ImageView imgMenuBg = (ImageView) findViewById(R.id.imgMenuBackground);
        // The drawer background image depends on the stored gender and uses the shared display
        // options.
        imageLoader.displayImage((prefs.getGender() == 0) ? "assets://navigation_man_bg.png" : "assets://navigation_woman_bg.png", imgMenuBg, imageOptions);
        menuListView = (ListView) this.findViewById(R.id.listView);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, cn.pedant.SweetAlert.R.string.app_name, cn.pedant.SweetAlert.R.string.app_name) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Any drawer movement away from fully closed hides the soft keyboard.
                if (slideOffset != 0.0F) {
                    AppUtils.hideKeyboard(MainActivity.this);
                }
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);


        menuItems = new ArrayList<>();
        menuItems.clear();
        // Row order fixes the indexes that the click listener checks: 0 home, 1 goals, 2 reminder,
        // 3 report, 4 sync, 5 setting, 6 about, then 7 to 10 for share, rate, help and more apps.
        menuItems.add(new Item(getResources().getString(R.string.menu_home), R.drawable.icon_menu));
        menuItems.add(new Item(getResources().getString(R.string.menu_goals), R.drawable.icon_goals));
        menuItems.add(new Item(getResources().getString(R.string.menu_reminder), R.drawable.icon_reminder));
        menuItems.add(new Item(getResources().getString(R.string.menu_report), R.drawable.icon_report));
        menuItems.add(new Item(getResources().getString(R.string.menuSync), R.drawable.icon_sync));
        menuItems.add(new Item(getResources().getString(R.string.menuSetting), R.drawable.icon_setting_sm));
        menuItems.add(new Item(getResources().getString(R.string.menuAboutUS), R.drawable.icon_about_sm));
        menuItems.add(new Item(getResources().getString(R.string.menuShare), R.drawable.icon_share_sm));
        menuItems.add(new Item(getResources().getString(R.string.menuRateUS), R.drawable.icon_rateus_sm));
        menuItems.add(new Item(getResources().getString(R.string.menuHelpAndDiscussion), R.drawable.icon_help));
        menuItems.add(new Item(getResources().getString(R.string.menuMoreApps), R.drawable.icon_more_apps));

        // Home is highlighted at start, matching the HomeFragment committed at the end of
        // onCreate.
        menuItems.get(0).selected = true;

        menuAdapter = new MenuAdapter(this, screenWidth, screenHeight, menuItems);

        menuListView.setAdapter(menuAdapter);

        menuListView.setOnItemClickListener(menuItemClickListener);
        // Today as dd/MM/yyyy, in the same form applyServerConfig stores in apiCallToday.
        String currentDate = AppUtils.reformatDate(AppUtils.getCurrentDateString(), getResources().getString(R.string.currentDateFormat), "dd/MM/yyyy");

        // The config is fetched at most once a day, whenever the stored dd/MM/yyyy date differs
        // from today. Offline, the default keyword data is applied instead. apiCallToday is
        // then updated too if that data's status reads "true".
        if (!prefs.getApiCallToday().equals(currentDate) || prefs.getApiCallToday().equals("") || prefs.getApiCallToday().isEmpty()) {

            if (AppUtils.isNetworkConnected(this)) {
                // A successful response goes to applyServerConfig through onData. On a failed
                // request, nothing is written.
                ApiClient client = requestClient;
                ResponseCallback handler = new ResponseCallback() {
                    @Override
                    public void onData(byte[] response) {
                        // The response is passed on as text. Any failure to read it inside
                        // applyServerConfig falls back to the default keyword data.
                        applyServerConfig(new String(response));
                    }

                    @Override
                    public void onFailure() {
                        // Called on failure only: nothing is applied, so the request is made again
                        // on the next launch.
                    }
                };
                StringBuilder builder = new StringBuilder();
                // The base address comes from the KConfigBaseUrl preference, or a built-in default
                // when none is stored. Spaces become %20 before and after the fixed path is
                // appended.
                String url = (builder.append(prefs.prefs.getString("KConfigBaseUrl", "https://config.example:3000/admin")).toString()
                        .replaceAll(" ", "%20") + "/pkeyword/android_workout").replaceAll(" ", "%20");
                com.loopj.android.http.AsyncHttpClient httpClient = client.client;
                ApiClient.ResponseHandler responseHandler = client.new ResponseHandler(this, handler);
                // The request is asynchronous, so onCreate goes on and commits HomeFragment before
                // any settings arrive.
                httpClient.get(this, url, responseHandler);
            } else {
                // Offline, the stored default keyword data is applied right away, through the same
                // parsing and fallback.
                applyServerConfig(prefs.getKeywordDefaultData());
            }
        }

        fragmentTransaction.setCustomAnimations(R.anim.fade_in_anim, R.anim.fade_out_anim);
        // Commits the transaction begun at the start of onCreate, with fade animations. Home is
        // tagged "HomeFragment", which onBackPressed checks for.
        fragmentTransaction.replace(R.id.main_frame, HomeFragment.newInstance(), "HomeFragment");
        fragmentTransaction.commit();

        // The rate prompt never appears after setReviewGiven and needs a recorded install time.
        // The first time, this only stores now plus 60 seconds and shows nothing. On later
        // launches, ShowRateDialogRunnable is posted 5 seconds after onCreate once the current
        // time is past the stored time. For example, a stored 10:01:00 checked at 10:00:30 gives a
        // negative diff and nothing is posted.
        if (!prefs.isReviewGiven()) {
            Calendar calendar = Calendar.getInstance();
            // With no install time recorded, nothing happens here at all.
            if (!prefs.getInstallTime().equals("")) {
                if (prefs.getLastRatePopupDate().isEmpty()) {

                    calendar.add(Calendar.SECOND, 60);
                    // The time is written with timeFormat and later read with
                    // R.string.currentDateFormat, so the two patterns must match.
                    prefs.setLastRatePopupDate(timeFormat.format(calendar.getTime()));
                } else {
                    // Both times go through the same format and parse. This drops milliseconds,
                    // and the difference counts whole seconds between now and the stored time.
                    long diff = AppUtils.parseDate(timeFormat.format(calendar.getTime()),
                            getResources().getString(R.string.currentDateFormat)).getTime() - AppUtils.parseDate(prefs.getLastRatePopupDate(),
                            getResources().getString(R.string.currentDateFormat)).getTime();
                    if (diff > 0) {
                        // This method does not change the stored time, so every later launch past
                        // it posts the runnable again until setReviewGiven is recorded.
                        new android.os.Handler().postDelayed(new ShowRateDialogRunnable(this), 5000);
                    }
                }
            }
        }
    }

}
