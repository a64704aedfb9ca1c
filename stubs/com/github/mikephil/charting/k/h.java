// Stand-in for MPAndroidChart's Utils (not served here): a(dp) converts dp to pixels; b(number) writes a number as text,
// without a trailing ".0" for whole numbers.
package com.github.mikephil.charting.k;

import android.content.res.Resources;

import java.math.BigDecimal;

public final class h {

    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String b(float number) {
        return new BigDecimal(Float.toString(number)).stripTrailingZeros().toPlainString();
    }
}
