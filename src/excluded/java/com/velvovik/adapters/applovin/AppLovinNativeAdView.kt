/*
 * Native ad view that owns at most one tracker, created by render, called on attach and released
 * by recycle.
 */
package com.velvovik.adapters.applovin

import android.annotation.SuppressLint
import android.content.Context

import com.applovin.impl.h3_2
import com.applovin.impl.sdk.l_2
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.mediation.ads.b_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

@SuppressLint("ViewConstructor")
internal class AppLovinNativeAdView(
    binder: MaxNativeAdViewBinder,
    context: Context
) : MaxNativeAdView(binder, context) {

    /**
     * Null before the first render, after recycle, or when render skipped creating a tracker.
     */
    override fun getAdViewTracker() = adViewTracker

    private var adViewTracker : b_2? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adViewTracker?.c()
    }

    override fun recycle() {
        adViewTracker?.a()
        adViewTracker = null
    }

    override fun render(
        ad: h3_2,
        listener: a_2.a_3?,
        sdk: l_2?
    ) {
        // Releases any earlier tracker first, so repeated renders never leave two trackers alive.
        // If both y0 and x0 are set, the view ends up with no tracker at all.
        recycle()
        if (ad.y0().get() && ad.x0().get()) {
            return
        }
        adViewTracker = b_2(ad, this, listener, sdk)
    }
}
