package com.android.workoutapplication.stickyheader.contract;

/**
 * Declaration to read typed attributes.
 *
 */
public interface AttributeSource {

    /**
     * Returns resource id at index.
     */
    int getResourceId(int index);

    /**
     * Recycle typed array.
     */
    void recycle();
}
