/*
 * Wraps a loaded InterstitialAd as a showable controller. Showing needs an activity from the
 * listener, and if none is found nothing is shown. destroy detaches the callback and destroys the
 * wrapper's ad.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.wrapper.GoogleAdAdapter
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.ShowableAd
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class InterstitialAdAdapter : BannerAdController(), ShowableAd {

    lateinit var ad: InterstitialAd
    var wrapper: GoogleAdAdapter? = null

    override fun destroy() {
        super.destroy()
        ad.fullScreenContentCallback = null
        wrapper?.ad?.destroy()
        wrapper = null
    }

    override fun showScreen(listener: AdListener2) {
        val activity = listener.findActivity(this) ?: return
        // Mode 0 routes events to this controller's listener, and the wrapper, if any, supplies
        // the revenue data.
        val forwarder = AdEventForwarder(0, this, wrapper)
        ad.fullScreenContentCallback = forwarder
        ad.onPaidEventListener = forwarder
        ad.setImmersiveMode(true)
        ad.show(activity)
    }
}
