// Stand-in for Google Mobile Ads' AdSize (play-services-ads, not served here): a banner size in dp; `a` is the standard banner.
package com.google.android.gms.ads;

public final class d_2 {

    public static final d_2 a = new d_2(320, 50);

    private final int width;
    private final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
