package com.android.workoutapplication.stickyheader.state;

import com.android.workoutapplication.stickyheader.contract.AttributeSource;
import com.android.workoutapplication.stickyheader.contract.DisplaySource;
import com.android.workoutapplication.stickyheader.listener.HeaderListener;

/**
 * State retainer to hold relevant information about the header that is being attached
 *
 */
public final class HeaderState {

    // Screen height
    public int screenHeight;

    // Initial Header top
    public int topOffset;

    // Height of the current Header
    public int headerHeight;

    // Any pending Height update
    public int pendingOffset;

    // Is this header Pinned?
    public boolean pinned;

    // Is the Header overflowing on the Screen?
    public boolean overflowed;

    // If the current Animation has finished?
    public boolean animating;

    // Remaining to be animated
    public int remaining;

    // Listener for handling all the peripheral effects
    public HeaderListener listener;

    // Storage to place all the values that are required for typed attributes
    public final AttributeSource attributes;

    /**
     * Constructor
     *
     * @param listener   The listener for this header
     * @param display    The display information source
     * @param attributes The attributes for this header
     */
    public HeaderState(HeaderListener listener, DisplaySource display, AttributeSource attributes) {
        // Screen height is captured once, here. Later display changes are not seen by
        // updateOffsets, which keeps using this value.
        this.screenHeight = display.getDisplayHeight();
        this.attributes = attributes;
        this.listener = listener;
    }

    /**
     * Updates Top offset and height of the current Sticky Header
     *
     * @param topOffset    Top offset
     * @param headerHeight height of the current header
     */
    public final void updateOffsets(int topOffset, int headerHeight) {
        this.topOffset = topOffset;
        this.headerHeight = headerHeight;
        // Space left below the header. Example: screen 1920, top 300 and header 1800 give
        // remaining = -180.
        remaining = this.screenHeight - this.headerHeight - this.topOffset;
        // True exactly when remaining is negative. Only then does the listener get that negative
        // value as the header top, and overflowed is set. Nothing here ever clears overflowed.
        if (this.headerHeight > this.screenHeight - this.topOffset) {
            listener.setHeaderTop(remaining);
            overflowed = true;
        }
    }
}
