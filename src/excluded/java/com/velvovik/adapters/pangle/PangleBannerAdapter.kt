/*
 * Wraps a loaded Pangle banner as a mediation view. createView makes this object the ad's
 * interaction listener and returns the SDK's banner view, sized with the request's layout params.
 * Impressions and clicks are forwarded; dismissal is ignored.
 */
package com.velvovik.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationAd2

class PangleBannerAdapter(@JvmField val bannerAd: PAGBannerAd) :
    BannerAdController(), MediationAd2, PAGBannerAdInteractionListener {

    override fun createView(request: BannerRequest, listener: AdListener2): View {
        bannerAd.setAdInteractionListener(this)
        return bannerAd.bannerView.apply {
            layoutParams = request.createLayoutParams()
        }
    }

    override fun onAdShowed() {
        getListener()?.onAdImpression(this)
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    override fun onAdDismissed() {}

    /**
     * The controller's own teardown runs before the SDK banner is released.
     */
    override fun destroy() {
        super.destroy()
        bannerAd.destroy()
    }
}
