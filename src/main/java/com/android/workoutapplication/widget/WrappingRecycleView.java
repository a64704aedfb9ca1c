package com.android.workoutapplication.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that takes the full height of its content, not a height limited by its parent.
 */
public class WrappingRecycleView extends RecyclerView {
    public WrappingRecycleView(Context context) {
        super(context);
    }

    public WrappingRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappingRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to fit.
     * AT_MOST lets the layout manager measure every item. The measured height is then written into
     * the layout params so later layouts use it.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measure with the largest possible height so every item is laid out
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = this.getMeasuredHeight();
    }
}
