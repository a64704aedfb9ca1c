/*
 * AdManager reads nativeAdCallback when each result arrives and skips it when null, so one
 * implementation serves whichever load is in flight.
 */
package com.android.workoutapplication.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

/**
 * Results of AdManager's native ad loads, delivered to AdManager.nativeAdCallback.
 */
public interface NativeAdCallback {
    void onMultipleAdsLoaded(List<UnifiedNativeAd> ads);

    void onSingleAdLoaded();

    void onAdLoadFailed();
}
