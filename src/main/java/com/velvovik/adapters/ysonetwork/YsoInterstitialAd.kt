package com.velvovik.adapters.ysonetwork

import ads.AdError2
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.LoadedAd
import com.ysocorp.ysonetwork.YNEnumActionError
import com.ysocorp.ysonetwork.YNManager
import com.ysocorp.ysonetwork.YsoNetwork

/** A YsoNetwork interstitial loaded from a bid at the bid's price: the request hears the load, the listener the show. */
internal open class YsoInterstitialAd(request: AdRequest2) : BannerAdController(25, request.unitId), LoadedAd,
    YNManager.ActionLoad, YNManager.ActionDisplay {

    /** Cleared on the first load result, so later results report nothing. */
    private var request: AdRequest2? = request

    init {
        costPerMille = request.costPerMille
        revenuePrecision = 1
    }

    override fun onLoad(error: YNEnumActionError) {
        val request = request ?: return
        this.request = null
        if (error == YNEnumActionError.None) request.onAdLoaded(this, null) else request.onLoadFailed(error.toAdError())
    }

    override fun showScreen(listener: AdListener2) {
        setListener(listener)
        YsoNetwork.interstitialShow(unitId, this)
    }

    override fun onDisplay(error: YNEnumActionError) {
        if (error == YNEnumActionError.None) listener?.onAdShown(this) else listener?.onAdShowFailed(this, error.toAdError())
    }

    override fun onClick() {
        listener?.onClick(this)
    }

    override fun onClose(display: Boolean, complete: Boolean) {
        listener?.onAdClosed(this)
    }
}

/** A YsoNetwork rewarded ad: an ad watched to its end rewards before it closes. */
internal class YsoRewardedAd(request: AdRequest2) : YsoInterstitialAd(request) {

    override fun showScreen(listener: AdListener2) {
        setListener(listener)
        YsoNetwork.rewardedShow(unitId, this)
    }

    override fun onClose(display: Boolean, complete: Boolean) {
        if (complete) listener?.onAdRewarded(this)
        super.onClose(display, complete)
    }
}

/** 1 not loaded, 10 for a bad key or bid, 0 when the SDK is not initialized. */
internal fun YNEnumActionError.toAdError(): AdError2 = when (this) {
    YNEnumActionError.NotLoaded -> AdError2.NOT_READY
    YNEnumActionError.InvalidKey, YNEnumActionError.InvalidBid -> AdError2(10, "YsoNetwork: $name")
    else -> AdError2(0, "YsoNetwork: $name")
}
