// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, not served here): no ad is ever filled, so loadAd() ends in
// the listener's onAdFailedToLoad (posted on the main looper), isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** Whether an ad is loaded and ready to show. */
    private boolean loaded;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests an interstitial: none is filled, so the state stays not-loaded and the listener hears onAdFailedToLoad. */
    public void loadAd() {
        loaded = false;
        AdListener.postNoFill(adListener);
    }

    /** Shows the loaded ad; with none loaded (always, here) nothing is shown. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) adListener.onAdClosed();
    }

    public boolean isLoaded() {
        return loaded;
    }
}
