/*
 * Forwards ad events for a full-screen format to a MAX interstitial listener; each event is
 * dropped when no listener is set.
 */
package com.velvovik.adapters.applovin.core

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

class InterstitialAdapter(format: AdFormat, price: Double) : AdapterBridge(format, price) {

    var listener: MaxInterstitialAdapterListener? = null

    override fun onShown(ad: MediationAd) {
        listener?.onInterstitialAdDisplayed(createBundle(ad))
    }

    override fun onClicked(ad: MediationAd) {
        listener?.onInterstitialAdClicked()
    }

    override fun onHidden(ad: MediationAd) {
        listener?.onInterstitialAdHidden()
    }

    override fun onDisplayFailed(error: MaxAdapterError) {
        // No extra info is passed with the display failure.
        listener?.onInterstitialAdDisplayFailed(error, null)
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        listener?.onInterstitialAdLoadFailed(error)
    }

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        // The base bridge handles the ad before MAX is told, and MAX then receives a bundle built
        // by createBundle.
        super.onAdLoaded(request, ad)
        listener?.onInterstitialAdLoaded(createBundle(ad))
    }

    /**
     * Paid events are not forwarded to MAX.
     */
    override fun onPaid(ad: MediationAd) {
    }

    override fun release() {
        // The listener is dropped after the base release, so later events reach no one.
        super.release()
        listener = null
    }

}
