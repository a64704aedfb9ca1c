/*
 * Checks the rules that Main's launch work rests on. The config keyword answer is parsed the same
 * way whether it is read from stored data offline or from the server; a status other than true
 * stores nothing, and the call is made at most once per day. An unreadable answer falls back to
 * the built-in values. Other tests compare the served version, hard flag and skipped version; time
 * the rate prompt; cap the weekly plan; and check that TlsSocketFactory calls its hostname
 * verifier on a layered socket. The offlineWith, entry and updateShownFor helpers set up
 * preferences before each startMain.
 */
package com.android.workoutapplication.main;

import static com.android.workoutapplication.AppTestSupport.*;
import static com.android.workoutapplication.main.MainLaunchJobsTest.count;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.preferences.UserPreferences;
import com.app.net.http.client.support.TlsSocketFactory;

import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import configserver.ConfigServer;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/** The rules jobs 9-12 rest on: config parsing and its fallbacks, the once-a-day call, version comparison, rate timing, plan caps. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesJobsTest {

    @Before
    public void freshStatics() throws Exception {
        forgetServiceQueues();
    }

    /** Offline, Main applies the stored keyword data (KeywordDefaultData) through the same parser as a server answer. */
    private static UserPreferences offlineWith(String keywordData, String apiCallToday) {
        // Returns the same UserPreferences whose keys it has just written, so the test can read
        // the results back after launch.
        UserPreferences p = profileDone(0);
        p.setExerciseAdded(true);
        // An empty apiCallToday makes the config call due; passing today() marks it as already
        // done.
        p.editor.putString(p.apiCallToday, apiCallToday).putString(p.keywordDefaultData, keywordData).commit();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return p;
    }

    private static String entry(String keyword, String value) {
        // The value is inserted raw, so callers pass numbers bare and strings already quoted, e.g.
        // entry("KBlockAdsTime", "\"45\"") yields {"keyword":"KBlockAdsTime","value":"45"}.
        return "{\"keyword\":\"" + keyword + "\",\"value\":" + value + "}";
    }

    @Test
    public void configNumbersAndTheLastMarketAppWithABundleIdAreStored() {
        // KMarket's value is a JSON string that itself holds an escaped object with an Apps array.
        // The array has three apps, and the last one has an empty BundleId.
        String market = "\"{\\\"Apps\\\":[{\\\"BundleId\\\":\\\"a.one\\\",\\\"Type\\\":\\\"Click\\\",\\\"FolderName\\\":\\\"one\\\","
                + "\\\"API\\\":\\\"\\\",\\\"InterCnt\\\":\\\"1\\\",\\\"ImprSec\\\":\\\"2\\\",\\\"SkuName\\\":\\\"s1\\\"},"
                + "{\\\"BundleId\\\":\\\"c.three\\\",\\\"Type\\\":\\\"Download\\\",\\\"FolderName\\\":\\\"three\\\","
                + "\\\"API\\\":\\\"\\\",\\\"InterCnt\\\":\\\"3\\\",\\\"ImprSec\\\":\\\"30\\\",\\\"SkuName\\\":\\\"s3\\\"},"
                + "{\\\"BundleId\\\":\\\"\\\",\\\"Type\\\":\\\"Skip\\\",\\\"FolderName\\\":\\\"none\\\"}]}\"";
        // KAndroidCurrentVersion is given as a bare number and KBlockAdsTime as a quoted string;
        // both must end up as ints.
        UserPreferences p = offlineWith("{\"status\":true,\"data\":[" + entry("KAndroidCurrentVersion", "1") + ","
                + entry("KBlockAdsTime", "\"45\"") + "," + entry("KAdsNativeId", "\"native-id\"") + ","
                + entry("KMarket", market) + "]}", "");
        startMain();
        assertEquals(today(), p.getApiCallToday());
        assertEquals(1, p.getCurrentVersion());
        assertEquals(45, p.getBlockAdsTime());
        assertEquals("native-id", p.getNativeAdId());
        // c.three is the last app with a non-empty BundleId, so the empty-id entry after it is
        // passed over. Its folder, type and inter count are stored with it.
        assertEquals("c.three", p.getMarketBundleId());
        assertEquals("three", p.getMarketPath());
        assertEquals("Download", p.prefs.getString(p.marketType, null));
        assertEquals("3", p.prefs.getString(p.marketInterCount, null));
    }

    @Test
    public void configWithStatusOtherThanTrueWritesNothingSoItIsAskedAgain() {
        UserPreferences p = offlineWith("{\"status\":false,\"data\":[" + entry("KBlockAdsTime", "\"45\"") + "]}", "");
        startMain();
        // Because apiCallToday stays empty, the next launch asks again.
        assertEquals("", p.getApiCallToday());
        assertFalse(p.prefs.contains(p.blockAdsTime));
    }

    @Test
    public void configIsAskedOnceADay() {
        String data = "{\"status\":true,\"data\":[" + entry("KBlockAdsTime", "\"45\"") + "]}";
        // apiCallToday already equals today, so the stored answer is not applied on this launch.
        UserPreferences p = offlineWith(data, today());
        startMain();
        assertFalse(p.prefs.contains(p.blockAdsTime));
        // An old date makes the call due. The next launch applies the answer and stamps today.
        p.editor.putString(p.apiCallToday, "01/01/2000").commit();
        startMain();
        assertEquals(45, p.getBlockAdsTime());
        assertEquals(today(), p.getApiCallToday());
    }

    @Test
    public void unreadableServerAnswerFallsBackToTheBuiltInDefaults() throws Exception {
        // The config server is made to answer with an HTML body instead of JSON.
        File body = File.createTempFile("keywords", ".json");
        body.deleteOnExit();
        Files.write(body.toPath(), "<html>busy</html>".getBytes(StandardCharsets.UTF_8));
        ConfigServer server = new ConfigServer(body);
        server.start(0);
        try {
            UserPreferences p = profileDone(0);
            p.editor.remove(p.apiCallToday).putString("KConfigBaseUrl", server.getBaseUrl()).commit();
            startMain();
            waitFor(() -> today().equals(prefs().getApiCallToday()));
            assertEquals(today(), p.getApiCallToday());
            // 7200 and the bundle id match the offline defaults of the launch tests, so a parse
            // failure still stamps today and stores the fallback.
            assertEquals(7200, p.prefs.getInt(p.blockAdsTime, 0));
            assertEquals("com.easy.manage.wallet", p.prefs.getString(p.marketBundleId, null));
        } finally {
            server.stop();
        }
    }

    /**
     * Sets the served version, hard flag and skipped version, launches Main, and reports whether
     * the update dialog is showing.
     */
    private static boolean updateShownFor(int current, int hard, int skip) {
        UserPreferences p = profileDone(0);
        p.setExerciseAdded(true);
        p.editor.putInt(p.currentVersion, current).putInt(p.hardUpdate, hard).putInt(p.skipVersion, skip).commit();
        startMain();
        return MainLaunchJobsTest.updateDialog() != null;
    }

    @Test
    public void updateDialogComparesTheServedVersionWithTheInstalledOne() {
        // The installed versionCode is 1.
        assertFalse(updateShownFor(1, 1, 0));
        // A soft update whose version was skipped stays hidden.
        assertFalse(updateShownFor(2, 0, 2));
        // A hard update is shown even though its version was skipped.
        assertTrue(updateShownFor(2, 1, 2));
    }

    @Test
    public void ratePromptWaitsForItsTimeAndStopsOnceReviewed() {
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        UserPreferences p = profileDone(0);
        p.setExerciseAdded(true);
        p.setInstallTime(f.format(new Date()));
        // First launch after install: only the time is stored, a minute ahead.
        startMain();
        idle(6000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first launch stores a prompt time instead of prompting.
        assertFalse(p.getLastRatePopupDate().isEmpty());
        // Its time has not come yet.
        startMain();
        idle(6000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Past its time, but reviewed already.
        p.setLastRatePopupDate(f.format(new Date(System.currentTimeMillis() - 120_000)));
        p.setReviewGiven();
        startMain();
        idle(6000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void planIsMadeOnceADayAndNotPastTheWeeklyTarget() {
        UserPreferences p = profileDone(0);
        // With zero weekly training days nothing is planned, and the goal date stays empty.
        p.editor.putInt(p.weeklyTrainingDays, 0).commit();
        startMain();
        assertEquals(0, MainActivity.weekWorkouts.size());
        assertEquals("", p.getGoalSetDate());

        p.editor.putInt(p.weeklyTrainingDays, 5).commit();
        startMain();
        // The second launch on the same day keeps the six entries, and tbl_goal holds 6 rows
        // rather than 12, so the plan is not written twice.
        assertEquals(6, MainActivity.weekWorkouts.size());
        startMain();
        assertEquals(6, MainActivity.weekWorkouts.size());
        assertEquals(6, count("tbl_goal", null));
    }

    /** The https client checks the host with its verifier on a socket layered over a proxy tunnel too. */
    @Test
    public void httpsSocketOverATunnelIsCheckedForItsHost() throws Exception {
        // Loading with a null stream creates an empty keystore for the factory.
        KeyStore empty = KeyStore.getInstance(KeyStore.getDefaultType());
        empty.load(null, null);
        TlsSocketFactory factory = new TlsSocketFactory(empty);
        List<String> checked = new ArrayList<>();
        // Only the SSLSocket overload matters here: it records the host and always throws. The
        // other overloads accept or reject without recording anything.
        factory.setHostnameVerifier(new X509HostnameVerifier() {
            @Override public void verify(String host, SSLSocket ssl) throws SSLException {
                checked.add(host);
                throw new SSLException("certificate not for " + host);
            }
            @Override public void verify(String host, X509Certificate cert) {
            }
            @Override public void verify(String host, String[] cns, String[] subjectAlts) {
            }
            @Override public boolean verify(String host, SSLSession session) {
                return false;
            }
        });
        // A loopback ServerSocket with a backlog of 1 acts as the proxy, and tunnel is a plain
        // socket connected to it, over which the TLS socket is layered.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket tunnel = new Socket(InetAddress.getLoopbackAddress(), proxy.getLocalPort())) {
            // createSocket must end with an SSLException. Returning normally means the host was
            // never checked.
            factory.createSocket(tunnel, "config.example", 443, true);
            fail("host not checked");
        } catch (SSLException expected) {
            // The verifier ran exactly once, with the host passed to createSocket, so the
            // exception did not come only from the handshake.
            assertEquals(Collections.singletonList("config.example"), checked);
        }
    }
}
