// Stand-in for TedPermission's entry point (not served here): with(context) starts a permission request for that context.
package com.gun0912.tedpermission;

import android.content.Context;

public class TedPermission {

    public static PermissionBuilder with(Context context) {
        return new PermissionBuilder(context);
    }
}
