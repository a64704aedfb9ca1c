/*
 * Static helpers for Robolectric tests that run on the real app classes. They give access to the
 * application, a fresh UserPreferences and the DatabaseHelper instance, date strings in the app's
 * format, and waits that drive the main looper. Tests call profileDone before startMain so Main
 * skips its first-run request, and startMain returns only after the catalog task has finished.
 */
package com.android.workoutapplication;

import android.app.Application;
import android.support.v4.app.JobIntentService;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the job tests share: the app's own preferences and database, and Main started as the launcher routes to it. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static UserPreferences prefs() {
        return new UserPreferences(app());
    }

    public static DatabaseHelper db() {
        return DatabaseHelper.getInstance(app());
    }

    /** Today as the app stores dates (dd/MM/yyyy). */
    public static String today() {
        return dayFromToday(0);
    }

    /** The day the given number of days from today (negative: before), as the app stores dates. */
    public static String dayFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Locale.ENGLISH keeps the format fixed whatever default locale a test sets with inLocale.
        // Calendar.add rolls the month and year, so -1 on the first of a month gives the last day
        // of the month before.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(c.getTime());
    }

    /** Runs the body with the given default locale, then puts the old one back. */
    public static void inLocale(Locale locale, Runnable body) {
        Locale old = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            body.run();
        } finally {
            // The old locale is restored in finally, so a failing assertion inside the body does
            // not leave the next test in the changed locale.
            Locale.setDefault(old);
        }
    }

    /** Runs the main looper on for the given time, a step at a time, so posted and delayed work runs. */
    public static void idle(long millis) {
        // The loop runs in 100 ms steps, rounded up: idle(250) runs three steps, 300 ms in all, so
        // work delayed up to that time runs in order.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The state after a finished first run: profile flag set, the given gender with its theme colours, and today's
     * config request already made, so Main makes no network call.
     */
    public static UserPreferences profileDone(int gender) {
        UserPreferences prefs = prefs();
        prefs.setIntroAdded(true);
        prefs.setGender(gender);
        // The theme and background colours are chosen by gender, with 0 taking the first value of
        // each pair.
        prefs.setThemeColor(gender == 0 ? "#02BFF3" : "#F51E7D");
        prefs.setBgColor(gender == 0 ? "#F2FCFE" : "#fef2f8");
        // Today's date under apiCallToday marks the day's request as already made.
        prefs.editor.putString(prefs.apiCallToday, today()).commit();
        return prefs;
    }

    /** Starts Main as the splash does and lets its first-run catalog task and posted work finish. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForCatalog();
        return activity;
    }

    /**
     * The support library keeps each JobIntentService's work enqueuer, with the JobScheduler of the application that
     * made it, in a static map; each test has a new application, so tests that enqueue work clear it first.
     */
    public static void forgetServiceQueues() throws Exception {
        // The private field name belongs to the support library's JobIntentService, so reflection
        // throws NoSuchFieldException if that name changes.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** Waits until the first-run catalog task has stored the catalog and planned the week. */
    public static void waitForCatalog() {
        // The two prefs() calls build two instances. Both read the exerciseAdded key, which is
        // false until the catalog task stores it.
        waitFor(() -> prefs().prefs.getBoolean(prefs().exerciseAdded, false));
        // The extra half second lets work posted after the flag is written finish too.
        idle(500);
    }

    /** Polls until the condition holds, running the main looper between polls, for at most about 15 s. */
    public static void waitFor(BooleanSupplier done) {
        // Each round runs 100 ms of looper time and 50 ms of real sleep. A condition that is still
        // false after 100 rounds is not reported, so the caller's own assertions must catch it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
