/*
 * Gathers the generated styleable arrays that the custom views pass when they read their XML
 * attributes. The number noted beside each array is that attribute's index within it.
 */
package com.android.workoutapplication;

import com.phoenix.workoutapplication.R;

/**
 * The attribute arrays of the app's custom views, as declared in res/values/attrs.xml.
 */
public final class AppAttributes {

    /**
     * Each field holds a reference to the same array object as R.styleable, not a copy.
     */
    public static final class AttributeIds {
        // 0 background colour, 1 rounded, 2 progress colour
        public static final int[] RoundedHorizontalProgress = R.styleable.RoundedHorizontalProgress;
        // 0 clockwise, 1 duration, 2 colour
        public static final int[] CamomileSpinner = R.styleable.CamomileSpinner;
        // 0 header view id
        public static final int[] StickyScrollView = R.styleable.StickyScrollView;
    }
}
