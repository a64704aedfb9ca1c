// Stand-in for TedPermission's PermissionBuilder (not served here): the listener, the permissions and the dialog texts
// of one request, filled in by its caller.
package com.gun0912.tedpermission;

import android.content.Context;

public class PermissionBuilder {

    /** Listener told the result. */
    public PermissionListener listener;
    /** Permissions to ask for. */
    public String[] permissions;
    /** Rationale title and message, deny title and message, settings-button text (all may be null). */
    public CharSequence rationaleTitle;
    public CharSequence rationaleMessage;
    public CharSequence denyTitle;
    public CharSequence denyMessage;
    public CharSequence settingButtonText;
    /** Whether a settings button is offered after a denial. */
    public boolean hasSettingBtn;
    /** Denied-dialog close text and rationale confirm text (may be null). */
    public CharSequence deniedCloseButtonText;
    public CharSequence rationaleConfirmText;
    /** The context that asks. */
    public Context context;

    PermissionBuilder(Context context) {
        this.context = context;
    }

    public PermissionBuilder setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}
