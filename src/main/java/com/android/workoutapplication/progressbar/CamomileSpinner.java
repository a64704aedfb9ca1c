/*
 * Builds a frame-by-frame AnimationDrawable and sets it as the view's background. Constructors
 * given a tint, or XML attributes read by readAttributes, pass through createFrames and then
 * applyBackground, while the context-only constructor sets the packaged spinner drawable directly.
 * For the default white, 60 ms, clockwise case createFrames returns that packaged drawable;
 * otherwise it loads the twelve frame images once into the static SpinnerFrames.frames, tints a
 * copy of each and reverses them for counter-clockwise. setOneShot expects the background set this
 * way to still be in place.
 */
package com.android.workoutapplication.progressbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.android.workoutapplication.AppAttributes;
import com.phoenix.workoutapplication.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CamomileSpinner extends AppCompatImageView {

    /**
     * The two-argument getColor with a null theme exists only from API 23 (M), so older versions
     * use the one-argument form; both read the system white.
     */
    public static final int defaultColor =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    Resources.getSystem().getColor(android.R.color.white, null)
                    :
                    Resources.getSystem().getColor(android.R.color.white);
    /**
     * Milliseconds per frame; 60 when not given.
     */
    private int duration;
    /**
     * Tint multiplied into every frame; defaultColor when not given.
     */
    private int color;
    /**
     * Frame order; false plays the twelve frames in reverse.
     */
    private boolean clockwise = true;

    /**
     * Uses the packaged spinner drawable as is; duration, color and clockwise keep their field
     * defaults.
     */
    public CamomileSpinner(final Context context) {
        super(context);
        // setBackground exists from API 16 (JELLY_BEAN); older versions only have
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(ContextCompat.getDrawable(context, R.drawable.spinner));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.spinner));
        }
    }

    /**
     * Falls back to 60 ms per frame and clockwise through the constructor chain below.
     */
    public CamomileSpinner(final Context context, final int tint) {
        this(context, tint, 60);
    }

    public CamomileSpinner(final Context context, final int tint, final int frameDuration) {
        this(context, tint, frameDuration, true);
    }

    public CamomileSpinner(final Context context, final int tint, final int frameDuration,
                           final boolean clockwise) {
        super(context);
        this.color = tint;
        this.duration = frameDuration;
        this.clockwise = clockwise;
        applyBackground(createFrames(context, tint, frameDuration, clockwise));
    }

    /**
     * Color, frame duration and direction come from the CamomileSpinner styleable, with the same
     * defaults as the code constructors.
     */
    public CamomileSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CamomileSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private static AnimationDrawable createFrames(Context context, final int color,
                                                  final int frameDuration, final boolean clockwise) {
        // Only the exact default white, 60 ms and clockwise take this path; the cast needs the
        // spinner resource to be an animation-list.
        if (color == defaultColor && frameDuration == 60 && clockwise) {
            return (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.spinner);
        }

        // The twelve source frames are loaded on the first non-default call and kept in the static
        // list, so later spinners, even from another context, reuse them.
        if (SpinnerFrames.frames == null) {
            SpinnerFrames.frames = new ArrayList<>(12);

            final Drawable spinner0 = ContextCompat.getDrawable(context, R.drawable.spinner_0);
            final Drawable spinner1 = ContextCompat.getDrawable(context, R.drawable.spinner_1);
            final Drawable spinner2 = ContextCompat.getDrawable(context, R.drawable.spinner_2);
            final Drawable spinner3 = ContextCompat.getDrawable(context, R.drawable.spinner_3);
            final Drawable spinner4 = ContextCompat.getDrawable(context, R.drawable.spinner_4);
            final Drawable spinner5 = ContextCompat.getDrawable(context, R.drawable.spinner_5);
            final Drawable spinner6 = ContextCompat.getDrawable(context, R.drawable.spinner_6);
            final Drawable spinner7 = ContextCompat.getDrawable(context, R.drawable.spinner_7);
            final Drawable spinner8 = ContextCompat.getDrawable(context, R.drawable.spinner_8);
            final Drawable spinner9 = ContextCompat.getDrawable(context, R.drawable.spinner_9);
            final Drawable spinner10 = ContextCompat.getDrawable(context, R.drawable.spinner_10);
            final Drawable spinner11 = ContextCompat.getDrawable(context, R.drawable.spinner_11);
            Collections.addAll(SpinnerFrames.frames,
                    spinner0,
                    spinner1,
                    spinner2,
                    spinner3,
                    spinner4,
                    spinner5,
                    spinner6,
                    spinner7,
                    spinner8,
                    spinner9,
                    spinner10,
                    spinner11);
        }

        final AnimationDrawable animationDrawable = new AnimationDrawable();

        List<Drawable> frames = new ArrayList<>(12);

        for (Drawable source : SpinnerFrames.frames) {
            // Each frame is copied from its constant state and mutated, so the tint below stays on
            // the copy and never changes the cached source or other spinners.
            final Drawable dup = source.getConstantState().newDrawable().mutate();
            // MULTIPLY scales each channel by the tint, so white source pixels take the tint color
            // and transparent pixels stay transparent.
            dup.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            frames.add(dup);
        }

        // Counter-clockwise is the same frames in reverse: spinner_11 plays first and spinner_0
        // last.
        if (!clockwise) {
            Collections.reverse(frames);
        }

        // Twelve frames at 60 ms each give a 720 ms cycle; at 30 ms the cycle is 360 ms.
        for (Drawable frame : frames) {
            // frameDuration is the duration of each frame in milliseconds, not of the whole cycle.
            animationDrawable.addFrame(frame, frameDuration);
        }

        return animationDrawable;
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        // The indexes 0, 1 and 2 below are positions in
        // AppAttributes.AttributeIds.CamomileSpinner, so they must follow that array's order.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AppAttributes.AttributeIds.CamomileSpinner, 0, 0);
        try {
            // Missing attributes fall back to 60 ms, white and clockwise, which sends createFrames
            // down its packaged-drawable path.
            this.duration = typedArray.getInteger(1, 60);
            this.color = typedArray.getColor(2, defaultColor);
            this.clockwise = typedArray.getBoolean(0, true);
            applyBackground(createFrames(context, this.color, this.duration, this.clockwise));
        } finally {
            // Recycling in finally releases the TypedArray even if building the frames throws.
            typedArray.recycle();
        }
    }

    private void applyBackground(final AnimationDrawable animationDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(animationDrawable);
        } else {
            setBackgroundDrawable(animationDrawable);
        }
    }

    /**
     * Requires the background still to be an AnimationDrawable; true plays the frames once and
     * stops on the last one, and nothing here starts the animation.
     */
    public void setOneShot(final boolean oneShot) {
        AnimationDrawable anim = ((AnimationDrawable) getBackground());
        anim.setOneShot(oneShot);
    }
}
