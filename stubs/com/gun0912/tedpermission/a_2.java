// Stand-in for TedPermission's permission request builder (not served here): the listener, the permissions and the dialog texts
// of one request, filled in by its caller.
package com.gun0912.tedpermission;

import android.content.Context;

public class a_2 {

    /** Listener told the result. */
    public b_2 a;
    /** Permissions to ask for. */
    public String[] b;
    /** Rationale title and message, deny title and message, settings-button text (all may be null). */
    public CharSequence c;
    public CharSequence d;
    public CharSequence e;
    public CharSequence f;
    public CharSequence g;
    /** Whether a settings button is offered after a denial. */
    public boolean h;
    /** Denied-dialog close text and rationale confirm text (may be null). */
    public CharSequence i;
    public CharSequence j;
    /** The context that asks. */
    public Context k;

    a_2(Context context) {
        this.k = context;
    }
}
