/*
 * Loads and shows a Moloco full-screen rewarded ad. As the creation callback, invoke stores the
 * created FullscreenAd and loads it with this adapter as the AdLoad.Listener. Load success reports
 * the adapter to the pending request through onAdLoaded, and showScreen then plays the ad with
 * this adapter as the show listener. Reward, show, hide and click events are forwarded to the
 * controller's listener, while video start and completion are ignored.
 */
package com.velvovik.adapters.moloco

import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.AdPresenter
import com.velvovik.mediation.core.AdRequest2
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import ads.AdError2

internal class MolocoRewardedAdapter(
    request: AdRequest2,
    private val adUnitId: String
) : BannerAdController(),
    AdPresenter,
    LoadedAd,
    RewardedInterstitialAdShowListener,
    AdLoad.Listener,
    (FullscreenAd?, MolocoAdError.AdCreateError?) -> Unit {

    private var request: AdRequest2? = request
    private var fullscreenAd: FullscreenAd? = null

    override fun showScreen(listener: AdListener2) {
        val fullscreenAd = fullscreenAd
        // Showing requires both a created ad and isLoaded; anything else reports NOT_READY at
        // once.
        if (fullscreenAd != null && fullscreenAd.isLoaded) {
            fullscreenAd.show(this)
        } else {
            listener.onAdShowFailed(this, AdError2.NOT_READY)
        }
    }

    override fun invoke(ad: FullscreenAd?, error: MolocoAdError.AdCreateError?) {
        if (ad == null) {
            request?.onLoadFailed(mapMolocoCreateError(error))
            request = null
        } else if (request == null) {
            ad.destroy()
        } else {
            fullscreenAd = ad
            ad.load(adUnitId, this@MolocoRewardedAdapter)
        }
    }

    override fun onRewardedVideoStarted(molocoAd: MolocoAd) = Unit

    override fun onRewardedVideoCompleted(molocoAd: MolocoAd) = Unit

    override fun onUserRewarded(molocoAd: MolocoAd) {
        listener?.onAdRewarded(this)
    }

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        creativeId = molocoAd.creativeId
        // Passes null as the second argument, and the request is cleared so it gets a single
        // result.
        request?.onAdLoaded(this, null)
        request = null
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        request?.onLoadFailed(mapMolocoError(molocoAdError))
        request = null
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        listener?.onAdShown(this)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        listener?.onAdShowFailed(this, mapMolocoError(molocoAdError))
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        listener?.onAdClosed(this)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        listener?.onClick(this)
    }

    /**
     * Clearing the request makes later creation or load callbacks do nothing, and the full-screen
     * ad is destroyed and dropped.
     */
    override fun destroy() {
        super.destroy()
        request = null
        fullscreenAd?.destroy()
        fullscreenAd = null
    }
}
