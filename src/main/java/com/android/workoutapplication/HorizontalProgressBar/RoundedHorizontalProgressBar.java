package com.android.workoutapplication.HorizontalProgressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.android.workoutapplication.AppAttributes;
import com.phoenix.workoutapplication.R;

/**
 * Horizontal progress bar with separate background and progress colors, drawn with a rounded or
 * square layer drawable.
 */
public class RoundedHorizontalProgressBar extends ProgressBar {
    private int backgroundColor;
    private int progressColor;
    private boolean rounded;

    /**
     * The code-only constructor always uses a gray background, black progress and the rounded
     * drawable.
     */
    public RoundedHorizontalProgressBar(final Context context) {
        super(context);
        this.backgroundColor = Color.GRAY;
        this.progressColor = Color.BLACK;
        this.rounded = true;
        if (rounded)
            this.setProgressDrawable((LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.rounded_progress_bar_horizontal, null));
        else
            this.setProgressDrawable((LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_bar_horizontal, null));
        this.setColors(this.backgroundColor, this.progressColor);
    }

    public RoundedHorizontalProgressBar(final Context context, final AttributeSet set) {
        super(context, set);
        applyAttributes(context, set);
    }

    public RoundedHorizontalProgressBar(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        applyAttributes(context, set);

    }

    private void applyAttributes(final Context context, final AttributeSet set) {
        // Indices 0, 1 and 2 point into the RoundedHorizontalProgress attribute array, so they
        // must follow its order. XML defaults are gray, blue and rounded.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, AppAttributes.AttributeIds.RoundedHorizontalProgress);
        this.backgroundColor = obtainStyledAttributes.getColor(0, Color.GRAY);
        this.progressColor = obtainStyledAttributes.getColor(2, Color.BLUE);
        this.rounded = obtainStyledAttributes.getBoolean(1, true);
        // Recycled once all values are read; the array must not be used after this.
        obtainStyledAttributes.recycle();
        // rounded must be set before setColors, which picks its layer cast from it.
        if (this.rounded)
            this.setProgressDrawable((LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.rounded_progress_bar_horizontal, null));
        else
            this.setProgressDrawable((LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_bar_horizontal, null));
        this.setColors(this.backgroundColor, this.progressColor);
    }

    /**
     * Colors the background layer with color and the progress layer with color2. It reads the
     * current progress drawable, so call it only after setProgressDrawable. The layer types must
     * match the rounded flag or the casts fail.
     */
    public final void setColors(final int color, final int color2) {
        final LayerDrawable layerDrawable = (LayerDrawable) this.getProgressDrawable();
        ((GradientDrawable) layerDrawable.findDrawableByLayerId(16908288)).setColor(color);
        if (this.rounded) {
            // In the rounded drawable, the progress layer is cast to a ScaleDrawable. If its inner
            // drawable is null, the progress color is skipped.
            final GradientDrawable gradientDrawable = (GradientDrawable) ((ScaleDrawable) layerDrawable.findDrawableByLayerId(16908301)).getDrawable();
            if (gradientDrawable != null) {
                gradientDrawable.setColor(color2);
            }
            this.setProgressDrawable(layerDrawable);
        } else {
            ((ClipDrawable) layerDrawable.findDrawableByLayerId(16908301)).setColorFilter(color2, PorterDuff.Mode.SRC_ATOP);
            this.setProgressDrawable(layerDrawable);
        }
    }

    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
    }
}
