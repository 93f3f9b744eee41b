package com.velvovik.adapters.ogury

import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.AdPresenter as FullScreenAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.RewardedRequest
import com.ogury.ad.OguryAdError
import com.ogury.ad.OguryReward
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.OguryRewardedAdListener
import ads.AdError2
import app.ads.helpers.AdMediationUtils

/**
 * Bridges one Ogury rewarded ad to mediation: load results go to loadCallback, while show, reward
 * and close events go to getListener().
 */
class OguryRewardedAdapter : BannerAdController(),
    OguryRewardedAdListener, FullScreenAd, LoadedAd {

    lateinit var rewardedAd: OguryRewardedAd

    @JvmField
    var loadCallback: RewardedRequest? = null

    override fun showScreen(listener: AdListener2) {
        // show() is called only when Ogury reports the ad as loaded; otherwise the listener gets
        // NOT_READY.
        if (rewardedAd.isLoaded) {
            rewardedAd.show()
            listener.onAdShown(this)
        } else {
            listener.onAdShowFailed(this, AdError2.NOT_READY)
        }
    }

    override fun onAdLoaded(ad: OguryRewardedAd) {
        loadCallback?.onAdLoaded(this, null)
        // Cleared after the first load result, so any later load event reports nothing.
        loadCallback = null
    }

    override fun onAdError(ad: OguryRewardedAd, e: OguryAdError) {
        // Only SHOW_ERROR reaches the show listener; every other error type counts as a load
        // failure and uses up loadCallback.
        if (e.type == OguryAdError.Type.SHOW_ERROR) {
            listener?.onAdShowFailed(this, AdMediationUtils.mapOguryError(e))
        } else {
            loadCallback?.onLoadFailed(AdMediationUtils.mapOguryError(e))
            loadCallback = null
        }
    }

    override fun onAdImpression(ad: OguryRewardedAd) {
        listener?.onAdShown(this)
    }

    override fun onAdClicked(ad: OguryRewardedAd) {
        listener?.onClick(this)
    }

    override fun onAdClosed(ad: OguryRewardedAd) {
        listener?.onAdClosed(this)
    }

    /**
     * The reward contents are dropped; the listener only learns that a reward was earned.
     */
    override fun onAdRewarded(ad: OguryRewardedAd, reward: OguryReward) {
        listener?.onAdRewarded(this)
    }
}
