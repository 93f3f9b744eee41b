/*
 * Creates an InMobi banner for one banner request and starts its load in one of three ways. Every
 * SDK callback goes through an InMobiBannerListener that holds the request and the current ad. A
 * request that carries a bid response loads that bid directly. A BidLoadRequest only preloads, and
 * the real load waits for onBidWin. Any other request loads at once.
 */
package com.velvovik.adapters.inmobi

import android.widget.FrameLayout
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.sdk.base.SdkBase
import com.inmobi.ads.InMobiBanner

class InMobiBannerAdapter internal constructor(request: BannerRequest, placementId: Long) : BannerAdController(), BiddableAd, LoadedAd {

    private val listener = InMobiBannerListener()
    private val inMobiBanner: InMobiBanner

    override val bidResponse: String
        get() = "Not used"

    init {
        listener.ad = this
        listener.request = request
        val context = request.context
        inMobiBanner = InMobiBanner(context, placementId)
        inMobiBanner.setEnableAutoRefresh(false)
        inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
        inMobiBanner.setListener(listener)
        // The banner sits in a wrapper sized by the request while it loads.
        // InMobiBannerListener.onAdLoadSucceeded later detaches it from this parent.
        val wrapper = FrameLayout(context)
        wrapper.layoutParams = request.getLayoutParams()
        wrapper.addView(inMobiBanner, request.getAdSizeLayoutParams())

        // The bid string is passed to InMobi as UTF-8 bytes. Only this path uses createExtras; the
        // two preload paths below use createBannerExtras.
        request.bidResponse?.let { bid ->
            inMobiBanner.setExtras(createExtras(request))
            inMobiBanner.load(bid.toByteArray(Charsets.UTF_8))
        } ?: if (request is BidLoadRequest) {
            inMobiBanner.setExtras(createBannerExtras(request))
            inMobiBanner.preloadManager.preload()
        } else {
            inMobiBanner.setExtras(createBannerExtras(request))
            inMobiBanner.preloadManager.load()
        }
    }

    override fun onBidLoss(rank: Int, reason: Int, price: Double) {
        // Nothing to release on loss
    }

    override fun onBidWin(request: AdLoadRequest, price: Double, rank: Int) {
        // Throws ClassCastException for any request that is not a BannerRequest. After the swap,
        // load results are reported to this winning request.
        request as BannerRequest
        listener.request = request
        SdkBase.post {
            inMobiBanner.preloadManager.load()
        }
    }
}
