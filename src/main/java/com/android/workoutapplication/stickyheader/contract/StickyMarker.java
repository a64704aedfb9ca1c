package com.android.workoutapplication.stickyheader.contract;

/**
 * Marker interface for sticky header implementations
 *
 */
public interface StickyMarker {
    // Does nothing
}
