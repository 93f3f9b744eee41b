/*
 * Creates an InMobiInterstitial for one interstitial request and starts its load. Its
 * InMobiInterstitialListener holds the request, with this adapter as the ad. The same createExtras
 * extras are set on every path. A request with a bid response loads those UTF-8 bytes. A
 * BidLoadRequest only preloads until onBidWin, and any other request calls load() at once.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.InterstitialAdRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.sdk.base.SdkBase
import com.inmobi.ads.InMobiInterstitial

class InMobiInterstitialAdapter internal constructor(request: InterstitialAdRequest, placementId: Long) : BannerAdController(), BiddableAd, LoadedAd {

    private val listener = InMobiInterstitialListener()
    private val inMobiInterstitial: InMobiInterstitial

    override val bidResponse: String
        get() = "Not used"

    init {
        listener.request = request
        listener.ad = this
        inMobiInterstitial = InMobiInterstitial(request.context, placementId, listener)

        inMobiInterstitial.setExtras(createExtras(request))
        request.bidResponse?.let { bid ->
            inMobiInterstitial.load(bid.toByteArray(Charsets.UTF_8))
        } ?: if (request is BidLoadRequest) {
            inMobiInterstitial.preloadManager.preload()
        } else {
            inMobiInterstitial.load()
        }
    }

    override fun onBidLoss(rank: Int, reason: Int, price: Double) {
        // Nothing to release on loss
    }

    override fun onBidWin(request: AdLoadRequest, price: Double, rank: Int) {
        // Non-interstitial requests throw ClassCastException here. After the swap, load results go
        // to the winning request.
        request as InterstitialAdRequest
        listener.request = request
        SdkBase.post {
            inMobiInterstitial.preloadManager.load()
        }
    }
}
