/*
 * Static cache of the twelve untinted spinner frames, filled lazily by CamomileSpinner.
 */
package com.android.workoutapplication.progressbar;

import android.graphics.drawable.Drawable;

import java.util.List;

public final class SpinnerFrames {
    static List<Drawable> frames;
}
