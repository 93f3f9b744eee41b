/*
 * Adapts YsoNetwork to the mediation layer, and supports only bidding. Initialization and signal
 * collection call YsoNetwork directly. Every loadAd overload first requires a bid response through
 * hasBidResponse, then passes the unit id, the bid response and a format-specific ad object to the
 * matching YsoNetwork load call, and returns that same object.
 */
package com.velvovik.adapters

import ads.AdError2 as AdError
import com.velvovik.adapters.ysonetwork.YsoBannerAd
import com.velvovik.adapters.ysonetwork.YsoInterstitialAd
import com.velvovik.adapters.ysonetwork.YsoRewardedAd
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.AdRequest2 as AdLoadRequest
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.AdRequest3 as InitializationRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.RewardedRequest
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.webview.YNWebViewActivity

internal class YsoNetworkAdapter : BaseMediationAdapter() {

    /**
     * The failure is reported to the request itself, so callers only need to return null.
     */
    private fun AdLoadRequest.hasBidResponse(): Boolean {
        if (bidResponse != null) {
            return true
        }
        onLoadFailed(AdError(0, "Supported requests with Bid response only"))
        return false
    }

    override val sdkVersion: String get() {
        return YsoNetwork.getSdkVersion()
    }

    override val adapterVersion: String get() {
        return "1.2.9.1"
    }

    override val isInitialized: Boolean get() {
        return YsoNetwork.isInitialize()
    }

    override fun initAds(request: InitializationRequest) {
        try {
            // Any Throwable from initialization, including the NullPointerException when the
            // application is null, is reported as a failure with its text.
            YsoNetwork.initialize(ServiceLocator.contextService.application!!)
            (request as AdapterInitializer).onInitSuccess()
        } catch (e: Throwable) {
            (request as AdapterInitializer).onLoadFailed(AdError(0, e.toString()))
        }
    }

    override fun supportBidding(): Int {
        return 9255
    }

    /**
     * A null signal is passed on as an empty string.
     */
    override fun collectSignals(request: AdContentLoader) {
        (request as AdContentLoader).onSignalsCollected(YsoNetwork.getSignal() ?: "")
    }

    override fun loadAd(request: BannerRequest): LoadedAd? {
        // The request has already been failed inside hasBidResponse, so null is returned with no
        // further report.
        if (!request.hasBidResponse()) {
            return null
        }

        // The banner object is filled from the request's unit id and costPerMille. It then serves
        // as both the load callback and the return value.
        val bannerAd = YsoBannerAd()
        bannerAd.bannerRequest = request
        bannerAd.sourceId = 25
        bannerAd.unitId = request.unitId
        bannerAd.costPerMille = request.costPerMille
        bannerAd.revenuePrecision = 1

        YsoNetwork.bannerLoad(request.unitId, request.bidResponse, bannerAd)
        return bannerAd
    }

    override fun loadAd(request: InterstitialRequest): LoadedAd? {
        if (!request.hasBidResponse()) {
            return null
        }

        // Unlike the banner, the interstitial and rewarded objects take the whole request in their
        // constructors.
        val interstitialAd = YsoInterstitialAd(request)

        YsoNetwork.interstitialLoad(request.unitId, request.bidResponse, interstitialAd)
        return interstitialAd
    }

    override fun loadAd(request: RewardedRequest): LoadedAd? {
        if (!request.hasBidResponse()) {
            return null
        }

        val rewardedAd = YsoRewardedAd(request)

        YsoNetwork.rewardedLoad(request.unitId, request.bidResponse, rewardedAd)
        return rewardedAd
    }

    override val activityClass: Class<*>? get() {
        return YNWebViewActivity::class.java
    }
}
