/*
 * Builds CamomileSpinner three ways: with a tint colour alone, with the default colour and one int
 * argument, and with the default colour, an int and false. Each spinner's background
 * AnimationDrawable must have as many frames as the packaged spinner drawable.
 */
package com.android.workoutapplication.main;

import static com.android.workoutapplication.AppTestSupport.app;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import com.android.workoutapplication.progressbar.CamomileSpinner;
import com.phoenix.workoutapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the progress dialog's spinner rests on: a tinted, slower or reversed spinner plays the packaged frames. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerRulesTest {

    @Test
    public void aBuiltSpinnerHasEveryFrameOfThePackagedOne() {
        // The packaged drawable's frame count is the reference that every built spinner is
        // compared against.
        int packaged = ((AnimationDrawable) ContextCompat.getDrawable(app(), R.drawable.spinner)).getNumberOfFrames();
        CamomileSpinner[] built = {
                new CamomileSpinner(app(), Color.RED),
                new CamomileSpinner(app(), CamomileSpinner.defaultColor, 80),
                new CamomileSpinner(app(), CamomileSpinner.defaultColor, 60, false),
        };
        for (CamomileSpinner spinner : built) {
            // getBackground is cast to AnimationDrawable, so a spinner without an animation
            // background fails here with a ClassCastException.
            assertEquals(packaged, ((AnimationDrawable) spinner.getBackground()).getNumberOfFrames());
        }
    }
}
