// Stand-in for TedPermission's entry point (not served here): a(context) starts a permission request for that context.
package com.gun0912.tedpermission;

import android.content.Context;

public class d {

    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
