// Stand-in for AppLovin native ad (com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl): only what the merged-lambda classes call.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public boolean clicked;
}
