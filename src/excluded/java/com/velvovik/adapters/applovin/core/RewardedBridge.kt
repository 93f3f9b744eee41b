/*
 * Forwards rewarded-ad events to an optional MAX rewarded listener. A reward earned during
 * playback is only recorded; it is paid out through onUserRewarded just before onRewardedAdHidden.
 */
package com.velvovik.adapters.applovin.core

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

internal class RewardedBridge(
    format: AdFormat,
    price: Double
) : AdapterBridge(format, price) {

    var listener: MaxRewardedAdapterListener? = null
    /**
     * Set by onRewardEarned and cleared only on the next load, so it describes the most recently
     * loaded ad.
     */
    private var rewardEarned: Boolean = false

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        super.onAdLoaded(request, ad)
        // Reset on each load so that a reward earned on an earlier ad is not paid again for this
        // one.
        rewardEarned = false

        listener?.onRewardedAdLoaded(createBundle(ad))
    }

    override fun onDisplayFailed(error: MaxAdapterError) {
        listener?.onRewardedAdDisplayFailed(error, null)
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        listener?.onRewardedAdLoadFailed(error)
    }

    /**
     * Nothing is sent to MAX here; the payout waits until the ad is hidden.
     */
    override fun onRewardEarned(ad: MediationAd) {
        rewardEarned = true
    }

    override fun onAdDisplayed(ad: MediationAd) {
        listener?.onRewardedAdDisplayed(createBundle(ad))
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onRewardedAdClicked()
    }

    override fun onAdHidden(ad: MediationAd) {
        // With no listener, neither the reward nor the hide is reported.
        val listener = listener ?: return
        // The reward comes from AdapterRegistry.reward and is sent before the hidden callback, so
        // MAX sees the reward first.
        if (rewardEarned) listener.onUserRewarded(AdapterRegistry.reward)
        listener.onRewardedAdHidden()
    }

    override fun release() {
        super.release()
        listener = null
    }
}
