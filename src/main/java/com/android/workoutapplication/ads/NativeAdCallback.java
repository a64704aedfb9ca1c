package com.android.workoutapplication.ads;

import com.google.android.gms.ads.formats.j;

import java.util.List;

/**
 * Results of AdManager's native ad loads, delivered to AdManager.nativeAdCallback.
 */
public interface NativeAdCallback {
    void onMultipleAdsLoaded(List<j> ads);

    void onSingleAdLoaded();

    void onAdLoadFailed();
}
