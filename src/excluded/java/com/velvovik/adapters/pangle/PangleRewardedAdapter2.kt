/*
 * Wraps a loaded Pangle rewarded ad for full-screen display and forwards its impression, click,
 * reward and dismissal callbacks to the mediation listener. showScreen must run first, because it
 * registers this object as the interaction listener. The listener's context service must be an
 * ActivityTracker.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.FullScreenAd

class PangleRewardedAdapter2(@JvmField val rewardedAd: PAGRewardedAd) :
    BannerAdController(), FullScreenAd, PAGRewardedAdInteractionListener {

    override fun showScreen(listener: AdListener2) {
        rewardedAd.setAdInteractionListener(this)
        rewardedAd.show((listener.contextService as ActivityTracker).currentActivity)
    }

    override fun onAdShowed() {
        getListener()?.onAdImpression(this)
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    override fun onUserEarnedReward(rewardItem: PAGRewardItem?) {
        getListener()?.onUserEarnedReward(this)
    }

    /**
     * A failed reward is dropped: nothing is forwarded, so the listener only hears of rewards that
     * succeed.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String) {
    }

    override fun onAdDismissed() {
        getListener()?.onAdClosed(this)
    }
}
