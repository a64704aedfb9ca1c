// Stand-in for TedPermission's PermissionListener (not served here): onPermissionGranted() when every permission asked for
// is granted, onPermissionDenied() otherwise.
package com.gun0912.tedpermission;

public interface PermissionListener {

    void onPermissionGranted();

    /**
     * TedPermission's listener is handed the list of denied permissions here; this stub's call
     * carries none.
     */
    void onPermissionDenied();
}
