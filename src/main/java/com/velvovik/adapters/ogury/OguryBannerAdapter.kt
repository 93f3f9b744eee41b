/*
 * Bridges an Ogury banner view to the mediation layer. Whoever creates this object must assign
 * bannerAdView before createView or destroy runs, and sets loadCallback to receive one load
 * result. Ogury's callbacks then drive the flow: a load reports the banner as ready, load errors
 * fail the request, and show errors, impressions and clicks go to the controller's listener.
 */
package com.velvovik.adapters.ogury

import android.view.View
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd2
import com.ogury.ad.OguryAdError
import com.ogury.ad.OguryBannerAdView
import com.ogury.ad.OguryBannerAdViewListener
import app.ads.helpers.AdMediationUtils

class OguryBannerAdapter : BannerAdController(), MediationAd2, LoadedAd, OguryBannerAdViewListener {

    lateinit var bannerAdView: OguryBannerAdView

    @JvmField
    var loadCallback: BannerRequest? = null

    override fun createView(request: BannerRequest, listener: AdListener2): View {
        return bannerAdView
    }

    override fun onAdLoaded(ad: OguryBannerAdView) {
        loadCallback?.showBannerAd(this)
        // The callback is cleared after one use, so later load or error events are not reported to
        // the same request.
        loadCallback = null
    }

    override fun onAdError(ad: OguryBannerAdView, e: OguryAdError) {
        if (e.type == OguryAdError.Type.SHOW_ERROR) {
            listener?.onAdShowFailed(this, AdMediationUtils.mapOguryError(e))
        } else {
            loadCallback?.onLoadFailed(AdMediationUtils.mapOguryError(e))
            loadCallback = null
        }
    }

    override fun onAdImpression(ad: OguryBannerAdView) {
        listener?.onAdShown(this)
    }

    override fun onAdClicked(ad: OguryBannerAdView) {
        listener?.onClick(this)
    }

    override fun onAdClosed(ad: OguryBannerAdView) {}

    override fun destroy() {
        super.destroy()
        bannerAdView.destroy()
    }
}
