// Stand-in for Google Mobile Ads' native AdLoader (play-services-ads, not served here): no native ad is ever filled, so
// loadAds(n) ends in the listener's onAdFailedToLoad, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {

    private final String adUnitId;
    private final AdListener adListener;

    public AdLoader(Context context, String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /** Requests up to count native ads (formats.UnifiedNativeAd): none is filled, so the listener hears onAdFailedToLoad. */
    public void loadAds(int count) {
        AdListener.postNoFill(adListener);
    }
}
