/*
 * Single callback that AdManager calls after it records the close time of an interstitial.
 */
package com.android.workoutapplication.ads;

/**
 * Told when an interstitial ad has been closed, so the screen asked for behind it can open.
 */
public interface AdCloseListener {
    void onAdClosed();
}
