/*
 * Lays out the calendar row horizontally and replaces the default smooth scroll with one whose
 * pace comes from the adjustable scrollSpeed field, which is read each time a scroll computes its
 * speed.
 */
package com.android.workoutapplication.HorizontalCalendar;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;

final class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * Speed in dp; smaller values scroll slower.
     */
    float scrollSpeed = 1f;

    SmoothScrollLayoutManager(android.content.Context context) {
        super(context, HORIZONTAL, false);
    }

    private final float scaleFactor = 1f;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SmoothScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time per pixel is scaleFactor divided by scrollSpeed converted to pixels: at
                // density 2, a speed of 1 gives 0.5 ms per pixel and a speed of 0.6 gives about
                // 0.83 ms.
                return scaleFactor / TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, scrollSpeed, displayMetrics);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
