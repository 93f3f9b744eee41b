/*
 * Wraps a loaded InMobiInterstitial as a fullscreen ad. showScreen shows it when InMobi reports it
 * ready and otherwise reports NOT_READY to the given listener; later show events come through
 * InMobiInterstitialListener.
 */
package com.velvovik.adapters.inmobi

import ads.AdError
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.FullscreenAd
import com.inmobi.ads.InMobiInterstitial

internal class InMobiInterstitialAd(private val interstitial: InMobiInterstitial) : BannerAdController(), FullscreenAd {

    override fun showScreen(listener: AdListener2) {
        val interstitial = interstitial
        if (interstitial.isReady) {
            interstitial.show()
        } else {
            listener.onAdFailedToShow(this, AdError.NOT_READY)
        }
    }
}
