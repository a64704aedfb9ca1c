package com.android.workoutapplication.stickyheader.contract;

/**
 * Utility class to announce relevant information about the Display
 *
 */
public interface DisplaySource {

    /**
     * Returns display height of the device
     */
    int getDisplayHeight();
}
