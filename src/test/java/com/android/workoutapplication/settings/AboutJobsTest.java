/*
 * Drives the About screen's two share buttons and checks the intents they start. openAbout marks
 * the profile as finished with an exercise added, starts the main activity and navigates to item
 * 7. It then drains any activity starts left from startup, so the next start a test reads is the
 * one its click caused. The two Facebook tests differ only in whether the package manager knows an
 * activity that accepts a plain-text ACTION_SEND. offline clears the active network, and both
 * buttons must then show the NoNetwork toast instead of opening anything.
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.app;
import static com.android.workoutapplication.AppTestSupport.idle;
import static com.android.workoutapplication.AppTestSupport.prefs;
import static com.android.workoutapplication.AppTestSupport.profileDone;
import static com.android.workoutapplication.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.android.workoutapplication.MainActivity;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About jobs 65-66: share on Facebook, tweet about the app. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    private MainActivity openAbout() {
        // The exerciseAdded flag is committed through the returned object's editor before
        // startMain, so the activity already sees it when it is created.
        profileDone(0).editor.putBoolean(prefs().exerciseAdded, true).commit();
        MainActivity main = startMain();
        main.navigateTo(7);
        idle(500);
        // Each getNextStartedActivity call removes one recorded start, so looping until null
        // empties the queue. Without this loop a test could read an intent fired during startup
        // instead of the one its click caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier starts are not this job's
        }
        return main;
    }

    private static String playUrl() {
        // Built from the running package name, so the expected address follows whatever
        // application id the build uses.
        return "https://play.google.com/store/apps/details?id=" + app().getPackageName();
    }

    private static void offline() {
        // Setting the active network info to null leaves the connectivity service reporting no
        // connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Job 65: no Facebook app → the web sharer opens with the app's store address. */
    @Test
    public void facebookShareOpensSharer() {
        MainActivity main = openAbout();
        main.findViewById(R.id.img_fb).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + playUrl(), share.getDataString());
    }

    /** Job 65: with the Facebook app installed the text share goes to it. */
    @Test
    public void facebookShareGoesToTheAppWhenInstalled() throws Exception {
        ComponentName fb = new ComponentName("com.facebook.katana", "com.facebook.composer.ShareActivity");
        // Registering the component together with a filter for ACTION_SEND, text/plain and the
        // DEFAULT category lets the shadow package manager resolve a plain-text share to this
        // activity. Without it the setup matches facebookShareOpensSharer.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(fb);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(fb, filter);
        MainActivity main = openAbout();
        main.findViewById(R.id.img_fb).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(fb, share.getComponent());
        assertEquals(playUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Job 66: the tweet intent carries the app's text and store address. */
    @Test
    public void tweetOpensTweetIntent() {
        MainActivity main = openAbout();
        main.findViewById(R.id.img_twitter).performClick();
        Intent tweet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        Uri uri = tweet.getData();
        assertEquals("twitter.com", uri.getHost());
        assertEquals("/intent/tweet", uri.getPath());
        assertEquals(playUrl(), uri.getQueryParameter("url"));
        // Only the prefix of the text parameter is checked, so the rest of the message can change
        // without failing this test.
        assertTrue(uri.getQueryParameter("text").startsWith("I am using"));
    }

    /** Offline, both share buttons show the code's NoNetwork message and open nothing. */
    @Test
    public void offlineSharesShowNoNetwork() {
        MainActivity main = openAbout();
        // offline runs after openAbout, so startup sees the default network and only the two
        // clicks see none.
        offline();
        main.findViewById(R.id.img_fb).performClick();
        assertEquals(main.getString(R.string.NoNetwork), ShadowToast.getTextOfLatestToast());
        // Resetting clears the toast record, so the next assertion proves the Twitter button
        // showed its own message rather than the Facebook one still being the latest.
        ShadowToast.reset();
        main.findViewById(R.id.img_twitter).performClick();
        assertEquals(main.getString(R.string.NoNetwork), ShadowToast.getTextOfLatestToast());
        // Null here means neither click queued an activity start.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
