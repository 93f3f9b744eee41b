package com.velvovik.sdk.nativead

import ads.AdError2
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.mediation.AbstractNativeAd

/** The game's callbacks of a native ad loader. */
interface NativeAdCallback {
    fun onNativeAdLoaded(ad: AbstractNativeAd)

    fun onNativeAdFailedToLoad(error: AdError2) {}

    fun onNativeAdClicked(ad: CasLoadedAd) {}
}
