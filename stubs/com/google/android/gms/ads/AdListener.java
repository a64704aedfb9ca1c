// Stand-in for Google Mobile Ads' AdListener (play-services-ads, not served here): the callbacks an ad load reports to.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Error code of a request that got no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    /** Posts a no-fill failure to this listener on the main looper, as every load of this stand-in ends. */
    static void postNoFill(final AdListener listener) {
        if (listener == null) return;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
