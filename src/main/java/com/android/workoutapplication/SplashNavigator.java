/*
 * Wraps the splash activity's launchNextActivity call in a Runnable, holding the activity until it
 * runs.
 */
package com.android.workoutapplication;

/**
 * Runs launchNextActivity on the given splash activity.
 */
final class SplashNavigator implements Runnable {
    private final SplashActivity splashActivity;

    SplashNavigator(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.launchNextActivity();
    }
}
