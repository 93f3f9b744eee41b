/*
 * Bridges banner ads to a MAX ad-view listener. Instead of reporting the load directly, it posts a
 * BridgeTask with selector 0 that builds the view and reports success or failure later.
 */
package com.velvovik.adapters.applovin.core

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase

internal class BannerBridge(
    format: AdFormat,
    price: Double
) : AdapterBridge(format, price) {

    var listener: MaxAdViewAdapterListener? = null

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        // With no listener the load is ignored completely: the ad is neither stored nor given this
        // bridge as its listener.
        val listener = listener ?: return
        // Throws ClassCastException if a non-banner request reaches this bridge.
        val request = request as BannerRequest
        super.onAdLoaded(request, ad)

        // The listener read above is captured for the success callback, while the task's failure
        // path reads the bridge's current listener field.
        SdkBase.post(BridgeTask(ad, request, this, listener, 0))
    }

    override fun onDisplayFailed(error: MaxAdapterError) {
        listener?.onAdViewAdDisplayFailed(error, null)
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        listener?.onAdViewAdLoadFailed(error)
    }

    override fun onAdDisplayed(ad: MediationAd) {
        listener?.onAdViewAdDisplayed()
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onAdViewAdClicked()
    }
}
