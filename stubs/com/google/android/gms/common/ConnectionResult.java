// Stand-in for Google Play services' ConnectionResult (play-services-base; a stand-in by the project's rule): what a failed
// connection reports; the local client never fails, so none is made.
package com.google.android.gms.common;

public final class ConnectionResult {
}
