// Stand-in for MPAndroidChart's Utils (not served here): convertDpToPixel(dp) converts dp to pixels; formatNumber(number)
// writes a number as text, without a trailing ".0" for whole numbers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.math.BigDecimal;

public final class Utils {

    public static float convertDpToPixel(float dp) {
        // Uses the system display density and needs no Utils.init, unlike MPAndroidChart.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String formatNumber(float number) {
        return new BigDecimal(Float.toString(number)).stripTrailingZeros().toPlainString();
    }
}
