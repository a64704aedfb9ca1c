// Stand-in for TedPermission's ObjectUtils (not served here): isEmpty(array) tells whether an array is null or empty.
package com.gun0912.tedpermission.util;

public class ObjectUtils {

    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }
}
