package com.android.workoutapplication.stickyheader.listener;

/**
 * Listener to declare that certain actions need to be performed on the Header View when they occur
 * on the Relevant Layout
 *
 */
public interface HeaderListener {

    /**
     * Sets the initial top offset of the header when Animation begins
     */
    void setHeaderTop(int position);

    /**
     * Sets header offset during scroll or fling
     */
    void setHeaderOffset(int offset);

    /**
     * Sets the header to Initial position
     */
    void clearHeader();

    /**
     * Expands the sticky header once animation is complete
     */
    void expandHeader();

    /**
     * Scrolls the Header during Selection
     */
    void scrollTo(int position);

    /**
     * Fetches and sets new Layout Params of Height to the Header View
     */
    void setHeaderHeight(int pendingHeight);
}
