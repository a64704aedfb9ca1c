// Stand-in for Google Mobile Ads' banner AdView (play-services-ads, not served here): an empty view; no ad is ever filled,
// so loadAd() always ends in the listener's onAdFailedToLoad, posted on the main looper, and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests a banner: none is filled, so the listener hears onAdFailedToLoad. */
    public void loadAd() {
        AdListener.postNoFill(adListener);
    }
}
