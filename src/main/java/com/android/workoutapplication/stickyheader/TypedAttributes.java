package com.android.workoutapplication.stickyheader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.android.workoutapplication.stickyheader.contract.AttributeSource;

/**
 * Declaration to read typed attributes.
 *
 */
public final class TypedAttributes implements AttributeSource {

    // A typed array
    private final TypedArray typedArray;

    /**
     * Constructor
     */
    TypedAttributes(Context context, AttributeSet attributeSet, int[] attrs) {
        // Reads only the attributes listed in attrs. The array must be given back through
        // recycle() once the caller has finished reading it.
        typedArray = context.obtainStyledAttributes(attributeSet, attrs);
    }

    /**
     * Returns resource id at index.
     */
    @Override
    public final int getResourceId(int index) {
        // An attribute that is missing or not a resource yields 0, so callers should treat 0 as
        // "no resource set".
        return typedArray.getResourceId(index, 0);
    }

    /**
     * Recycle typed array.
     */
    @Override
    public final void recycle() {
        typedArray.recycle();
    }
}
