/*
 * Launches the app from its launcher intent and follows up to eight activities, each built from
 * the intent the previous one started, and saves each one as a numbered PNG. The server's base URL
 * goes into the app's preferences before the first activity exists. The server is stopped in the
 * finally block whatever happens.
 */
package com.android.workoutapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import configserver.ConfigServer;

/**
 * The start: runs the app under Robolectric as Android would, from the manifest's launcher activity, with the
 * stand-in config server up, follows each screen the app opens and saves a PNG of it in target/screens/.
 * Run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {

    private final File screens = new File("target/screens");
    /**
     * Shared by every save, so a dialog shot takes the number after its activity's shot.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer();
        server.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // commit writes synchronously before any activity is built, so the first screen
            // already reads this URL.
            app.getSharedPreferences("USER_PREFS", Context.MODE_PRIVATE).edit()
                    .putString("KConfigBaseUrl", server.getBaseUrl()).commit();
            screens.mkdirs();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The cap of eight stops two activities that keep starting each other from looping
            // forever.
            for (int step = 0; next != null && next.getComponent() != null && step < 8; step++) {
                // visible() attaches the decor view so it gets a size; without it save would see
                // width or height 0 and skip the screen.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
                ShadowActivity shadow = shadowOf(activity);
                if (shadow.getLastRequestedPermission() != null) {
                    // The user answers the system's permission prompt with "allow".
                    String[] permissions = shadow.getLastRequestedPermission().requestedPermissions;
                    // Granting on the application first makes later permission checks agree with
                    // the granted result delivered next.
                    shadowOf(app).grantPermissions(permissions);
                    int[] granted = new int[permissions.length];
                    java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, permissions, granted);
                }
                // Advances the main looper three seconds, running delayed work such as timers that
                // start the next screen.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog may be an older one, so only a dialog that is still showing is
                // captured.
                if (dialog != null && dialog.isShowing()) {
                    save(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                }
                next = shadow.getNextStartedActivity();
                // Activities started through the application context are queued on the
                // application's shadow, not the activity's.
                if (next == null) next = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private void save(View root, String name) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so an unsized view is skipped and
        // uses no number.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d keeps names sorting in capture order; for example, the third shot of LoginActivity
        // becomes 03-LoginActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
