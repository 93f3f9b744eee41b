/*
 * Wraps a loaded AppOpenAd as a showable controller. Showing attaches an AdEventForwarder for
 * full-screen and paid events; destroy detaches the callback and destroys the wrapper's ad.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.wrapper.GoogleAdAdapter
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.ShowableAd
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdAdapter: BannerAdController(), ShowableAd {

    /**
     * AppOpenAdLoader sets this before handing the adapter out, and destroy reads it, so the ad
     * must be assigned first.
     */
    lateinit var ad: AppOpenAd
    var wrapper: GoogleAdAdapter? = null

    override fun destroy() {
        super.destroy()
        ad.fullScreenContentCallback = null
        wrapper?.ad?.destroy()
        wrapper = null
    }

    override fun showScreen(listener: AdListener2) {
        val activity = listener.findActivity(this) ?: return
        val forwarder = AdEventForwarder(0, this, wrapper)
        ad.fullScreenContentCallback = forwarder
        ad.onPaidEventListener = forwarder
        ad.setImmersiveMode(true)
        ad.show(activity)
    }
}
