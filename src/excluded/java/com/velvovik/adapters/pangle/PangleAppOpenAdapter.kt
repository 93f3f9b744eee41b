/*
 * Wraps a loaded Pangle app-open ad so the mediation layer can show it full screen and receive its
 * events. showScreen makes this object the ad's interaction listener before showing it in the
 * current activity, so impression, click and dismissal callbacks reach whatever listener
 * getListener() returns.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.FullScreenAd

class PangleAppOpenAdapter(@JvmField val appOpenAd: PAGAppOpenAd) :
    BannerAdController(), FullScreenAd, PAGAppOpenAdInteractionListener {

    override fun showScreen(listener: AdListener2) {
        appOpenAd.setAdInteractionListener(this)
        // The listener's context service must be an ActivityTracker, or this cast throws before
        // anything is shown.
        appOpenAd.show((listener.contextService as ActivityTracker).currentActivity)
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
