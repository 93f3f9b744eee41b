/*
 * Works like UnityInterstitialAd, but for Unity rewarded ads. Expiry is registered at construction
 * and show events are registered in showScreen. Each Unity event is forwarded to the base
 * controller's listener. The reward arrives as its own event, separate from completion.
 */
package com.velvovik.adapters.unity

import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.ScreenAd
import com.unity3d.ads.AdExpiredListener
import com.unity3d.ads.RewardedAd
import com.unity3d.ads.RewardedShowListener
import com.unity3d.ads.ShowConfiguration
import com.unity3d.ads.ShowFinishState
import com.unity3d.ads.UnityAdsError
import app.ads.helpers.AdMediationUtils

class UnityRewardedAd(
    val ad: RewardedAd
) : BannerAdController(), ScreenAd, RewardedShowListener, AdExpiredListener<RewardedAd> {

    init {
        ad.setOnAdExpired(this)
    }

    override fun showScreen(listener: AdListener2) {
        // Without an activity from the listener, the show is skipped and no callback fires.
        val activity = listener.getActivity(this) ?: return
        val config = ShowConfiguration.Builder().build()
        ad.show(activity, config, this)
    }

    override fun onAdExpired(ad: RewardedAd) {
        listener?.onAdExpired(this)
    }

    override fun onClicked(unityAd: RewardedAd) {
        listener?.onAdClicked(this)
    }

    override fun onCompleted(unityAd: RewardedAd, state: ShowFinishState) {
        // The finish state is ignored. Whether a reward was earned comes only through onRewarded.
        listener?.onAdCompleted(this)
    }

    override fun onFailed(unityAd: RewardedAd, error: UnityAdsError) {
        listener?.onAdFailedToShow(
            this,
            AdMediationUtils.mapUnityAdsError(error)
        )
    }

    override fun onRewarded(rewardedAd: RewardedAd) {
        listener?.onAdRewarded(this)
    }

    override fun onStarted(unityAd: RewardedAd) {
        listener?.onAdImpression(this)
    }
}
