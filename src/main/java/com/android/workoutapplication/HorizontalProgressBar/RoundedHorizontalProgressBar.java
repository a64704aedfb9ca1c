/*
 * Draws a horizontal progress bar from a layered drawable whose background and progress layers are
 * recolored in code. Every constructor picks the rounded or plain drawable from the rounded flag
 * and then calls setColors, which depends on the drawable matching that flag. Without XML
 * attributes the bar is rounded, gray and black; with attributes, each value falls back to gray,
 * rounded and blue.
 */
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

public class RoundedHorizontalProgressBar extends ProgressBar {
    private int backgroundColor;
    private int progressColor;
    private boolean rounded;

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

    public RoundedHorizontalProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public RoundedHorizontalProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);

    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        // Index 0 is read as the background color, 1 as the rounded flag and 2 as the progress
        // color, so the order of the RoundedHorizontalProgress attribute array must match.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttributes.AttributeIds.RoundedHorizontalProgress);
        this.backgroundColor = typedArray.getColor(0, Color.GRAY);
        this.progressColor = typedArray.getColor(2, Color.BLUE);
        this.rounded = typedArray.getBoolean(1, true);
        // The typed array is recycled only after all three values have been copied into fields.
        typedArray.recycle();
        if (this.rounded)
            this.setProgressDrawable((LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.rounded_progress_bar_horizontal, null));
        else
            this.setProgressDrawable((LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_bar_horizontal, null));
        this.setColors(this.backgroundColor, this.progressColor);
    }

    /**
     * Colors the background layer with backgroundColor and the progress layer with
     * progressColor. It reads the current progress drawable, so call it only after
     * setProgressDrawable. The layer types must match the rounded flag or the casts fail.
     */
    public final void setColors(final int backgroundColor, final int progressColor) {
        final LayerDrawable layerDrawable = (LayerDrawable) this.getProgressDrawable();
        ((GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background)).setColor(backgroundColor);
        if (this.rounded) {
            // On the rounded drawable the progress layer is a ScaleDrawable whose inner
            // GradientDrawable takes the color; the plain drawable's progress layer is a
            // ClipDrawable colored through an SRC_ATOP color filter instead.
            final GradientDrawable gradientDrawable = (GradientDrawable) ((ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress)).getDrawable();
            if (gradientDrawable != null) {
                gradientDrawable.setColor(progressColor);
            }
            this.setProgressDrawable(layerDrawable);
        } else {
            ((ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress)).setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
            this.setProgressDrawable(layerDrawable);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Only defers to ProgressBar and adds no layout behavior of its own.
        super.onLayout(changed, left, top, right, bottom);
    }
}
