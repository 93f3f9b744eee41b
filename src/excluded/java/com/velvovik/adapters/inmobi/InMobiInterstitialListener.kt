/*
 * Maps InMobi interstitial callbacks onto the pending InterstitialAdRequest and the current ad
 * controller. A fetch or load failure reports the converted error once and clears both references.
 * A successful load clears request, wraps the interstitial in InMobiInterstitialAd and makes it
 * the target of later display, click, reward and dismiss events. Events that arrive while ad is
 * null are dropped.
 */
package com.velvovik.adapters.inmobi

import ads.AdError
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.InterstitialAdRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

internal class InMobiInterstitialListener : InterstitialAdEventListener() {

    var request: InterstitialAdRequest? = null
    var ad: BannerAdController? = null

    override fun onAdFetchFailed(interstitial: InMobiInterstitial, status: InMobiAdRequestStatus) {
        request?.onAdFailedToLoad(toAdError(status))
        request = null
        ad = null
    }

    override fun onAdFetchSuccessful(interstitial: InMobiInterstitial, info: AdMetaInfo) {
        // A true result from handleFetchedAd ends this listener's work, because with request null,
        // onAdLoadSucceeded returns early.
        if (handleFetchedAd(info, ad, request)) {
            request = null
            ad = null
        }
    }

    override fun onAdLoadSucceeded(interstitial: InMobiInterstitial, info: AdMetaInfo) {
        val request = request ?: return

        // Clearing request before reporting means a repeated success callback reaches the request
        // only once.
        this.request = null

        val controller = InMobiInterstitialAd(interstitial)
        applyMetaInfo(info, controller, request)
        ad = controller

        request.onAdLoaded(controller)
    }

    override fun onAdLoadFailed(interstitial: InMobiInterstitial, status: InMobiAdRequestStatus) {
        onAdFetchFailed(interstitial, status)
    }

    override fun onAdImpression(interstitial: InMobiInterstitial) {
        val ad = ad ?: return
        ad.listener?.onAdImpression(ad)
    }

    override fun onAdClicked(interstitial: InMobiInterstitial, variables: Map<Any?, Any?>) {
        val ad = ad ?: return
        ad.listener?.onAdClicked(ad)
    }

    override fun onAdDismissed(interstitial: InMobiInterstitial) {
        val ad = ad ?: return
        ad.listener?.onAdDismissed(ad)
    }

    override fun onAdDisplayFailed(interstitial: InMobiInterstitial) {
        val ad = ad ?: return
        // A display failure carries a generic AdError with code 0 and no message.
        ad.listener?.onAdFailedToShow(ad, AdError(0, null))
    }

    override fun onAdDisplayed(interstitial: InMobiInterstitial, info: AdMetaInfo) {
        ad?.let {
            // The creative id from the display metadata is stored on the ad before its listener
            // hears of the display.
            it.creativeId = info.creativeID
            it.listener?.onAdDisplayed(it)
        }
    }

    override fun onRewardsUnlocked(interstitial: InMobiInterstitial, variables: Map<Any?, Any?>) {
        val ad = ad ?: return
        // An unlocked reward is reported as an earned reward on the ad's listener.
        ad.listener?.onUserEarnedReward(ad)
    }
}
