package com.velvovik.adapters.ogury

import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.AdPresenter as FullScreenAd
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.ogury.ad.OguryAdError
import com.ogury.ad.OguryInterstitialAd
import com.ogury.ad.OguryInterstitialAdListener
import ads.AdError2
import app.ads.helpers.AdMediationUtils

/**
 * Bridges one Ogury interstitial to mediation: load results go to loadCallback, while impression,
 * click, close and show errors go to getListener().
 */
class OguryInterstitialAdapter : BannerAdController(),
    OguryInterstitialAdListener, FullScreenAd, LoadedAd {

    lateinit var interstitialAd: OguryInterstitialAd

    @JvmField
    var loadCallback: InterstitialRequest? = null

    override fun showScreen(listener: AdListener2) {
        // show() is called only when Ogury reports the ad as loaded; otherwise the listener gets
        // NOT_READY.
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
            listener.onAdShown(this)
        } else {
            listener.onAdShowFailed(this, AdError2.NOT_READY)
        }
    }

    override fun onAdLoaded(ad: OguryInterstitialAd) {
        loadCallback?.onAdLoaded(this, null)
        // Cleared after the first load result, so any later load event reports nothing.
        loadCallback = null
    }

    override fun onAdError(ad: OguryInterstitialAd, e: OguryAdError) {
        // Only SHOW_ERROR reaches the show listener; every other error type counts as a load
        // failure and uses up loadCallback.
        if (e.type == OguryAdError.Type.SHOW_ERROR) {
            listener?.onAdShowFailed(this, AdMediationUtils.mapOguryError(e))
        } else {
            loadCallback?.onLoadFailed(AdMediationUtils.mapOguryError(e))
            loadCallback = null
        }
    }

    override fun onAdImpression(ad: OguryInterstitialAd) {
        listener?.onAdShown(this)
    }

    override fun onAdClicked(ad: OguryInterstitialAd) {
        listener?.onClick(this)
    }

    override fun onAdClosed(ad: OguryInterstitialAd) {
        listener?.onAdClosed(this)
    }
}
