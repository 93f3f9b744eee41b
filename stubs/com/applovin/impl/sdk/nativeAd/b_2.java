// Stand-in for AppLovin native ad click handler (com.applovin.impl.sdk.nativeAd.b_2): only what the merged-lambda classes call.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public AppLovinNativeAdImpl lastClicked;

    public static void e(b_2 handler, AppLovinNativeAdImpl ad) {
        ad.clicked = true;
        handler.lastClicked = ad;
    }
}
