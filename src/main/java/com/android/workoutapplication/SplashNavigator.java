package com.android.workoutapplication;

/**
 * Runs openNextScreen on the splash activity held by the given task.
 */
final class SplashNavigator implements Runnable {
    private final SplashActivity$1 task;

    SplashNavigator(SplashActivity$1 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.splashActivity.openNextScreen();
    }
}
