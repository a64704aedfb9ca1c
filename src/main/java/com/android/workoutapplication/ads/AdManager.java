/*
 * Wraps the Google Mobile Ads SDK for one activity. The constructor builds the interstitial and
 * reads its unit id from UserPreferences, while each native or banner load builds a fresh
 * listener. Interstitial state lives in two fields, a loading flag and the last close time, and
 * canRequestAd combines them with the stored ad-block settings, so callers ask canRequestAd before
 * loadInterstitialAd. The public callback fields are read when a result arrives, not when the load
 * starts, so changing or releasing them redirects or drops results already in flight.
 */
package com.android.workoutapplication.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.android.workoutapplication.preferences.UserPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads the app's ads with the unit ids and timing kept in UserPreferences. Results go to
 * nativeAdCallback and bannerListener, which callers set right after asking for a load (results
 * always arrive later, on the main thread). A closed interstitial is reported to the
 * AdCloseListener.
 */
public final class AdManager {

    /**
     * Public, so code outside can reach it directly; its listener is attached only here in the
     * constructor.
     */
    public InterstitialAd interstitialAd;
    public NativeAdCallback nativeAdCallback;
    public BannerAdListener bannerListener;

    private final UserPreferences prefs;
    private final AdCloseListener closeListener;
    /**
     * Set by loadInterstitialAd and cleared on load or failure, so callers that check canRequestAd
     * run at most one interstitial request at a time.
     */
    private boolean interstitialLoading;
    /**
     * Epoch milliseconds of the last close; it stays 0 until the first close, so the interval
     * check passes on the first request.
     */
    private long lastInterstitialClosed;

    public AdManager(Activity activity, AdCloseListener closeListener) {
        this.prefs = new UserPreferences(activity);
        this.closeListener = closeListener;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(prefs.prefs.getString(prefs.interstitialAdId, ""));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialLoading = false;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialLoading = false;
            }

            @Override
            public void onAdClosed() {
                // The time is stored before the close listener runs, so a request made inside that
                // callback is already held back by the show interval.
                lastInterstitialClosed = System.currentTimeMillis();
                AdManager.this.closeListener.onAdClosed();
            }
        });
    }

    /** The callback stops getting native ad results, if they still go to it (its screen is gone). */
    public void releaseNativeAdCallback(NativeAdCallback callback) {
        // Compared by identity, so a newer screen's callback, set after this one, is not cleared
        // when the old screen goes away.
        if (nativeAdCallback == callback) {
            nativeAdCallback = null;
        }
    }

    /**
     * False while ads are disabled (for blockAdsTime seconds from the stored ads date), while an
     * interstitial is loading or loaded, and within interstitialShowInterval seconds of the last
     * one closing.
     */
    public boolean canRequestAd() {
        if (prefs.getAdsDisable() == 1) {
            long disabledAt;
            try {
                disabledAt = Long.parseLong(prefs.getAdsDate());
            } catch (NumberFormatException e) {
                disabledAt = 0;
            }
            // An unparseable date falls back to 0, so the elapsed time is the whole epoch clock
            // and the block holds only if blockAdsTime is that large. Example: blockAdsTime 3600
            // and a date 1,000,000 ms ago gives 1,000,000 < 3,600,000, so no ad.
            if (System.currentTimeMillis() - disabledAt < prefs.getBlockAdsTime() * 1000L) {
                return false;
            }
        }
        if (interstitialLoading || interstitialAd.isLoaded()) {
            return false;
        }
        // The interval defaults to 120 seconds when unset; a close 90 s ago gives 90,000 <
        // 120,000, so the result is false.
        return System.currentTimeMillis() - lastInterstitialClosed >= prefs.prefs.getInt(prefs.interstitialShowInterval, 120) * 1000L;
    }

    public void loadInterstitialAd() {
        // The flag is raised before loadAd, so canRequestAd refuses a second request while this
        // load is still pending.
        interstitialLoading = true;
        interstitialAd.loadAd();
    }

    /**
     * Asks for count native ads → onMultipleAdsLoaded, or onAdLoadFailed.
     */
    public void loadNativeAds(Activity activity, int count) {
        new AdLoader(activity, prefs.getNativeAdId(), new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (nativeAdCallback != null) {
                    nativeAdCallback.onAdLoadFailed();
                }
            }
        }).loadAds(count);
    }

    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    public void populateNativeBanner(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    /**
     * Asks for one native ad shown with layoutId (type 2, medium) in frame → onSingleAdLoaded, or
     * onAdLoadFailed.
     */
    public void loadNativeAd(Activity activity, int layoutId, FrameLayout frame, int type) {
        loadInto(activity, layoutId, frame);
    }

    /**
     * Asks for one native banner shown with layoutId (type 1) in frame → onSingleAdLoaded, or
     * onAdLoadFailed.
     */
    public void loadNativeBanner(Activity activity, int layoutId, FrameLayout frame, int type) {
        loadInto(activity, layoutId, frame);
    }

    private void loadInto(final Activity activity, final int layoutId, final FrameLayout frame) {
        new AdLoader(activity, prefs.getNativeAdId(), new AdListener() {
            @Override
            public void onAdLoaded() {
                // The layout is inflated without being attached and then replaces whatever the
                // frame held, so repeated loads leave one ad view in the frame.
                View adView = activity.getLayoutInflater().inflate(layoutId, frame, false);
                frame.removeAllViews();
                frame.addView(adView);
                if (nativeAdCallback != null) {
                    nativeAdCallback.onSingleAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (nativeAdCallback != null) {
                    nativeAdCallback.onAdLoadFailed();
                }
            }
        }).loadAds(1);
    }

    /**
     * Loads a banner into adView → bannerListener.onBannerLoaded, or onBannerFailedToLoad.
     */
    public void loadBanner(AdView adView) {
        // The listener is set before loadAd so that no result is missed, and it replaces any
        // listener the view already had.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (bannerListener != null) {
                    bannerListener.onBannerLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (bannerListener != null) {
                    bannerListener.onBannerFailedToLoad();
                }
            }
        });
        adView.loadAd();
    }
}
