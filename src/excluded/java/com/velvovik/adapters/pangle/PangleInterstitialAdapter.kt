/*
 * Wraps a loaded Pangle interstitial for full-screen display. showScreen makes this object the
 * interaction listener and shows the ad in the current activity of the listener's context service,
 * which must be an ActivityTracker or the cast throws. The SDK's show, click and dismiss callbacks
 * become impression, click and close events.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.FullScreenAd

class PangleInterstitialAdapter(@JvmField val interstitialAd: PAGInterstitialAd) :
    BannerAdController(), FullScreenAd, PAGInterstitialAdInteractionListener {

    override fun showScreen(listener: AdListener2) {
        interstitialAd.setAdInteractionListener(this)
        interstitialAd.show((listener.contextService as ActivityTracker).currentActivity)
    }

    override fun onAdShowed() {
        getListener()?.onAdImpression(this)
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    override fun onAdDismissed() {
        getListener()?.onAdClosed(this)
    }
}
