/*
 * Forwards app-open ad events from the shared bridge to an optional MAX app-open listener. While
 * that listener is null, each event is dropped. The loaded and displayed callbacks carry the
 * creative-id bundle from createBundle.
 */
package com.velvovik.adapters.applovin.core

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

internal class AppOpenBridge(
    format: AdFormat,
    price: Double
) : AdapterBridge(format, price) {

    var listener: MaxAppOpenAdapterListener? = null

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        // The superclass runs first so the ad is stored and wired to this bridge before MAX hears
        // it loaded, and a show made right away finds it.
        super.onAdLoaded(request, ad)

        listener?.onAppOpenAdLoaded(createBundle(ad))
    }

    override fun onDisplayFailed(error: MaxAdapterError) {
        listener?.onAppOpenAdDisplayFailed(error, null)
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        listener?.onAppOpenAdLoadFailed(error)
    }

    override fun onAdDisplayed(ad: MediationAd) {
        listener?.onAppOpenAdDisplayed(createBundle(ad))
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onAppOpenAdClicked()
    }

    override fun onAdHidden(ad: MediationAd) {
        listener?.onAppOpenAdHidden()
    }

    override fun release() {
        // The listener is cleared after the ad is destroyed so that later events reach no MAX
        // listener.
        super.release()
        listener = null
    }
}
