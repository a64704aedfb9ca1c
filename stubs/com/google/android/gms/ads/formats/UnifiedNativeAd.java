// Stand-in for Google Mobile Ads' UnifiedNativeAd (play-services-ads, not served here): the native-ad type the callers pass
// around in lists; no ad is ever filled, so the stand-in loaders never make one.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
}
