// Stand-in for TedPermission's TedPermissionActivity (not served here): a translucent activity with no UI of its own that asks
// for the permissions in its intent ("permissions") with ActivityCompat.requestPermissions, then calls the listener's
// onPermissionGranted() when all are granted or onPermissionDenied() otherwise, and finishes. Manifest: theme
// @android:style/Theme.Translucent.NoTitleBar.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TedPermissionActivity extends Activity {

    private static final int REQUEST_CODE = 10;

    private static PermissionListener listener;

    /** Remembers the listener and starts the request activity with the given intent. */
    public static void startActivity(Context context, Intent intent, PermissionListener permissionListener) {
        listener = permissionListener;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        List<String> needed = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    needed.add(permission);
                }
            }
        }
        if (needed.isEmpty()) {
            finishWith(true);
        } else {
            // TedPermission can first show a rationale dialog and, after a denial, a dialog
            // leading to the app settings; this stub asks straight away and shows neither.
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        boolean allGranted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) allGranted = false;
        }
        // The outcome here is only all or nothing, whereas TedPermission tells its listener which
        // permissions were denied.
        finishWith(allGranted && permissions.length > 0);
    }

    private void finishWith(boolean granted) {
        PermissionListener permissionListener = listener;
        listener = null;
        finish();
        overridePendingTransition(0, 0);
        if (permissionListener == null) return;
        if (granted) {
            permissionListener.onPermissionGranted();
        } else {
            permissionListener.onPermissionDenied();
        }
    }
}
