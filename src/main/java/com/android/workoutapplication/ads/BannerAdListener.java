/*
 * loadBanner calls these only while bannerListener is non-null, and it reads the field when each
 * result arrives.
 */
package com.android.workoutapplication.ads;

/**
 * Results of AdManager's banner loads, delivered to AdManager.bannerListener.
 */
public interface BannerAdListener {
    void onBannerLoaded();

    void onBannerFailedToLoad();

    void onNativeAdFailed();
}
