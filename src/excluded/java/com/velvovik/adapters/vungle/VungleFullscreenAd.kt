/*
 * Vungle fullscreen adapter that both loads and shows an ad. The single-argument constructor
 * builds a Vungle InterstitialAd from the request's context and unit id. The main constructor
 * registers this object as the ad listener and starts loading with the request's bid response at
 * once, so constructing it is the load call. Load results answer the pending request once and then
 * clear it. Playback events go to the base controller's listener, and destroy detaches this object
 * from the Vungle ad.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.InterstitialAdRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.ScreenAd
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.InterstitialAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError
import app.ads.helpers.AdMediationUtils

class VungleFullscreenAd : BannerAdController, RewardedAdListener, ScreenAd, LoadedAd {

    var request: InterstitialAdRequest? = null
    val fullscreenAd: BaseFullscreenAd

    constructor(request: InterstitialAdRequest) : this(
        InterstitialAd(request.context, request.unitId),
        request
    )

    constructor(fullscreenAd: BaseFullscreenAd, request: InterstitialAdRequest) {
        this.fullscreenAd = fullscreenAd
        this.request = request
        // The listener must be attached before load so that the load callbacks reach this object.
        fullscreenAd.adListener = this
        fullscreenAd.load(request.bidResponse)
    }

    override fun showScreen(listener: AdListener2) {
        // Requires the listener's context service to be an ActivityTracker; any other type throws
        // ClassCastException.
        val activity = (listener.contextService as ActivityTracker).getActivity()
        fullscreenAd.play(activity)
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdEnd(baseAd: BaseAd) {
        listener?.onAdCompleted(this)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // Clearing the request afterwards makes any later load callback a no-op.
        request?.onLoadFailed(AdMediationUtils.mapVungleError(adError))
        request = null
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        listener?.onAdFailedToShow(
            this,
            AdMediationUtils.mapVungleError(adError)
        )
    }

    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdImpression(this)
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        // Not tracked
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // The creative id is set before onLoaded, so the ad already carries it when handed over.
        setCreativeId(baseAd.creativeId)
        request?.onLoaded(this)
        request = null
    }

    override fun onAdRewarded(baseAd: BaseAd) {
        listener?.onAdRewarded(this)
    }

    override fun onAdStart(baseAd: BaseAd) {
        listener?.onAdStart(this)
    }

    override fun destroy() {
        super.destroy()
        fullscreenAd.adListener = null
    }
}
