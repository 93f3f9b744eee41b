/*
 * Wraps a loaded RewardedAd as a showable controller. Showing attaches one AdEventForwarder for
 * full-screen, paid and reward events, and can add server-side verification before the ad is
 * shown.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.wrapper.GoogleAdAdapter
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.ShowableAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import settings.AdConfig

internal class RewardedAdAdapter : BannerAdController(), ShowableAd {

    lateinit var ad: RewardedAd
    var wrapper: GoogleAdAdapter? = null

    override fun destroy() {
        super.destroy()
        ad.fullScreenContentCallback = null
        wrapper?.ad?.destroy()
        wrapper = null
    }

    override fun showScreen(listener: AdListener2) {
        val activity = listener.findActivity(this) ?: return
        val forwarder = AdEventForwarder(0, this, wrapper)
        ad.fullScreenContentCallback = forwarder
        ad.onPaidEventListener = forwarder
        // Verification options are set only when the listener supplies custom data, and a missing
        // user id becomes an empty string. Any exception here is swallowed, so the ad is still
        // shown.
        try {
            listener.getCustomData()?.let {
                val options = ServerSideVerificationOptions.Builder()
                    .setCustomData(it)
                    .setUserId(AdConfig.targeting.userId.orEmpty())
                    .build()
                ad.setServerSideVerificationOptions(options)
            }
        } catch (e: Throwable) {
        }
        ad.setImmersiveMode(true)
        // Passing the forwarder here routes the reward to the listener's onUserEarnedReward.
        ad.show(activity, forwarder)
    }
}
