/*
 * Keeps app-wide state in static fields, so it lasts as long as the process and every screen
 * shares it. onCreate publishes the Application object for getInstance.
 */
package com.android.workoutapplication;

import android.app.Application;

/**
 * The application object. It holds one "unsaved settings" flag, raised by every edit on the
 * Settings and Report screens and cleared when the changes are saved or the save dialog shows,
 * and the current screen state, which the header back button checks.
 */
public class GlobalApplication extends Application {

    public static final int GOAL_DETAIL_SCREEN = 1;

    /**
     * Null until onCreate runs. enterGoalDetailScreen also overwrites it with its argument.
     */
    public static GlobalApplication instance;
    private static boolean unsavedChanges;
    /**
     * Starts at 0 and becomes GOAL_DETAIL_SCREEN through enterGoalDetailScreen.
     */
    private static int screenState;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    /**
     * Called when the goal detail (exercise player) screen is shown.
     */
    public static void enterGoalDetailScreen(GlobalApplication application) {
        instance = application;
        screenState = GOAL_DETAIL_SCREEN;
    }

    public static int getScreenState() {
        return screenState;
    }

    public static boolean hasUnsavedChanges() {
        return unsavedChanges;
    }

    public static void setUnsavedChanges(boolean changed) {
        unsavedChanges = changed;
    }

    /**
     * Same effect as setUnsavedChanges: both write the one shared flag.
     */
    public static void setSettingsChanged(boolean changed) {
        unsavedChanges = changed;
    }

    /**
     * Raises the flag, the same as setUnsavedChanges(true).
     */
    public static void notifyPendingUpdate() {
        unsavedChanges = true;
    }
}
