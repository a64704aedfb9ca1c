// Stand-in for TedPermission's PermissionListener (not served here): a() when every permission asked for is granted, b() otherwise.
package com.gun0912.tedpermission;

public interface b_2 {

    void a();

    void b();
}
