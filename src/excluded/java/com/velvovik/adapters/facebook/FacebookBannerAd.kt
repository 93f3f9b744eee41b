/*
 * Wraps a Facebook ads AdView as a mediation banner. Loading starts in the constructor with this
 * object as the SDK listener. The first load result goes once to the BannerRequest; after that,
 * click and impression callbacks go to the attached listener. createView returns the same AdView
 * on every call.
 */
package com.velvovik.adapters.facebook

import android.view.View
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.sdk.base.SdkBase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

internal class FacebookBannerAd(request: BannerRequest, size: AdSize) : BannerAdController(),
    AdListener, MediationAd2, LoadedAd {

    val adView = AdView(request.context, request.unitId, size)
    private var request: BannerRequest? = request

    init {
        val params = request.layoutParams
        // The banner height comes from the request's ad size in pixels; the !! throws if
        // adSize.size is null.
        params.height = request.adSize.size!!.heightInPixels(request.context)
        adView.layoutParams = params
        FacebookUtils.applyWatermark(adView, request)
        val loadConfig = adView.buildLoadAdConfig()
            .withAdListener(this)
            .withBid(request.bidResponse)
            .build()
        // The load uses the request's bid response, and this object receives the SDK callbacks.
        adView.loadAd(loadConfig)
    }

    override fun createView(request: BannerRequest, listener: AdListener2): View {
        return adView
    }

    override fun destroy() {
        super.destroy()
        // Destroying the AdView is posted through SdkBase.post instead of being run inline.
        SdkBase.post(adView::destroy)
    }

    override fun onAdClicked(ad: Ad) {
        listener?.onAdClicked(this)
    }

    override fun onAdLoaded(ad: Ad) {
        // request is cleared after the first load or error, so only one result ever reaches it.
        request?.onBannerAdLoaded(this)
        request = null
    }

    override fun onError(ad: Ad, error: AdError) {
        request?.onLoadFailed(FacebookUtils.toLoadError(error))
        request = null
    }

    override fun onLoggingImpression(ad: Ad) {
        listener?.onAdImpression(this)
    }
}
