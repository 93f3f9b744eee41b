/*
 * Adapts a Facebook FullScreenAd, either interstitial or rewarded video, to the mediation's
 * showable-ad contract. The load outcome goes once to the InterstitialAdRequest. After showScreen,
 * display, impression, click, dismissal and reward callbacks go to the inherited listener. destroy
 * posts the SDK cleanup through SdkBase.
 */
package com.velvovik.adapters.facebook

import ads.AdError2
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.InterstitialAdRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.ShowableAd
import com.velvovik.sdk.base.SdkBase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.FullScreenAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardedVideoAdListener

/**
 * Implementing both listener interfaces lets one wrapper serve either ad type. Closing a rewarded
 * video or dismissing an interstitial both report onAdDismissed.
 */
internal class FacebookInterstitialAd(
    request: InterstitialAdRequest,
    private val fullScreenAd: FullScreenAd
) : BannerAdController(),
    ShowableAd,
    LoadedAd,
    InterstitialAdListener,
    RewardedVideoAdListener {

    private var request: InterstitialAdRequest? = request

    override fun destroy() {
        super.destroy()
        SdkBase.post {
            fullScreenAd.destroy()
        }
    }

    override fun onAdClicked(ad: Ad?) {
        listener?.onAdClicked(this)
    }

    override fun onAdLoaded(ad: Ad?) {
        // Clearing request makes any later load or error callback a no-op for the request.
        request?.onScreenAdLoaded(this)
        request = null
    }

    override fun onError(ad: Ad, error: AdError) {
        request?.onLoadFailed(FacebookUtils.toLoadError(error))
        request = null
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        listener?.onAdDismissed(this)
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
        listener?.onAdShown(this)
    }

    override fun onLoggingImpression(ad: Ad?) {
        listener?.onAdImpression(this)
    }

    override fun onRewardedVideoClosed() {
        listener?.onAdDismissed(this)
    }

    override fun onRewardedVideoCompleted() {
        // A reward is reported when the rewarded video completes, independently of dismissal.
        listener?.onAdRewarded(this)
    }

    /**
     * Only the invalidated-ad failure is reported through the parameter listener. Every other
     * event goes through the inherited listener field, which this method does not assign.
     */
    override fun showScreen(listener: AdListener2) {
        if (fullScreenAd.isAdInvalidated) {
            listener.onAdFailedToShow(this, AdError2.INTERNAL_ERROR)
            return
        }
        fullScreenAd.show()
    }
}
