// Stand-in for TedPermission's object helper (not served here): a(array) tells whether an array is null or empty.
package com.gun0912.tedpermission.a;

public class a_2 {

    public static boolean a(String[] array) {
        return array == null || array.length == 0;
    }
}
