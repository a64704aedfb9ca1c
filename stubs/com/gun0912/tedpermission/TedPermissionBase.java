// Stand-in for TedPermission's TedPermissionBase (not served here): setFirstRequest(context, permissions) records, per
// permission, that it has been asked for once, in the app's shared preferences "tedpermission".
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.SharedPreferences;

public class TedPermissionBase {

    public static void setFirstRequest(Context context, String[] permissions) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tedpermission", Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }
}
