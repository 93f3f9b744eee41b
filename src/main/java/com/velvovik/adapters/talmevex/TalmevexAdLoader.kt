/*
 * Receives Talmevex load callbacks for one request and turns the loaded ad into a mediation ad.
 * For an ordinary request the ad is priced from the request and delivered at once. For a
 * BidLoadRequest the ad is held in pendingAd with the bid price, and this loader is reported as
 * loaded, so the auction can later call notifyWon or notifyLoss. Delivery wraps native ads in
 * TalmevexNativeAdAdapter and other ads in TalmevexAdAdapter. loadRequest is cleared by the first
 * load callback, so later callbacks are ignored.
 */
package com.velvovik.adapters.talmevex

import ads.AdError2
import com.velvovik.internal.mediation.AdSource.Companion.getMediationById
import adhelpers.mapError
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.LoadedAd
import com.talmevex.adsdk.api.banner.BannerAd
import com.talmevex.adsdk.api.base.Ad
import com.talmevex.adsdk.api.base.AdError
import com.talmevex.adsdk.api.base.AdLoadCallback
import com.talmevex.adsdk.api.nativead.NativeAd

internal class TalmevexAdLoader(
    private var loadRequest: AdRequest2?
) : BannerAdController(), BiddableAd, LoadedAd, AdLoadCallback {

    private var pendingAd: Ad? = null

    /**
     * The wrapper gets unitId, creativeId, costPerMille and revenuePrecision copied from this
     * loader, which set them during load. A native ad needs a NativeAdRequest, or the cast throws.
     */
    private fun deliverAd(ad: Ad, request: AdRequest2) {
        if (ad is NativeAd) {
            val ad2 = TalmevexNativeAdAdapter(ad)
            ad2.unitId = unitId
            ad2.creativeId = creativeId
            ad2.costPerMille = costPerMille
            ad2.revenuePrecision = revenuePrecision

            val nativeRequest = request as NativeAdRequest
            // The video is muted or unmuted to match the request before handover. Ads without a
            // video controller skip this step.
            ad.videoController?.mute(nativeRequest.isMuted())
            nativeRequest.showAd(ad2)
        } else {
            val ad2 = TalmevexAdAdapter(ad)
            ad2.unitId = unitId
            ad2.creativeId = creativeId
            ad2.costPerMille = costPerMille
            ad2.revenuePrecision = revenuePrecision

            if (request.format.isBanner()) {
                (request as BannerRequest).showBannerAd(ad2)
            } else {
                request.onAdLoaded(ad2, null)
            }
        }
    }

    override val bidResponse: String
        get() = "Not used"

    /**
     * With no pending ad, only the base timer decides. After a win or a loss pendingAd is null, so
     * Talmevex expiry is no longer checked.
     */
    override val isExpired: Boolean get() {
        return super.isExpired || (pendingAd ?: return false).hasExpired()
    }

    override fun notifyLoss(lossReason: Int, networkId: Int, winnerPrice: Double) {
        val pending = pendingAd
        if (pending == null) {
            return
        }
        // pendingAd is cleared first, so a repeated loss or a later win finds nothing. This means
        // the ad is reported and destroyed at most once.
        pendingAd = null
        pending.bid?.notifyLoss(
            winnerPrice,
            getMediationById(networkId).name,
            lossReason
        )

        pending.destroy()
    }

    override fun notifyWon(request: NativeAdRequest, pricePerMille: Double, networkId: Int) {
        val pending = pendingAd
        if (pending == null) {
            // A win that comes with no held bid ad fails the request instead of delivering. This
            // happens after a loss, an earlier win, destroy or a non-bid load.
            request.onLoadFailed(AdError2("Ad or bid not found"))
            return
        }
        pendingAd = null

        pending.bid?.notifyWin(
            pricePerMille,
            getMediationById(networkId).name
        )

        deliverAd(pending, request)
    }

    override fun destroy() {
        super.destroy()

        pendingAd?.destroy()
        pendingAd = null
    }

    override fun onAdLoaded(ad: Ad) {
        val request = loadRequest
        if (request == null) {
            return
        }
        loadRequest = null

        creativeId = ad.creativeId
        unitId = request.unitId

        // A banner larger than the requested size in either dimension is rejected. For example, a
        // 320x100 ad for a 320x50 request fails because 100 > 50. Equal or smaller sizes pass.
        if (ad is BannerAd) {
            val expectedSize = (request as BannerRequest).getSize()
            val loadedWidth = ad.width
            val loadedHeight = ad.height
            if (loadedWidth > expectedSize.width || loadedHeight > expectedSize.height) {
                val error =
                    AdError2(10, "Loaded invalid ad size: ${loadedWidth}x${loadedHeight}")
                request.onLoadFailed(error)
                // Exceptions from either destroy call are caught and dropped, so the return is
                // still reached after the failure has been reported.
                try {
                    ad.destroy()
                    destroy()
                } catch (e: Throwable) {
                }
                return
            }
        }

        // Bid ads take the SDK bidding price with revenuePrecision 1. Non-bid loads take the
        // request's costPerMille with precision 2.
        if (request is BidLoadRequest) {
            val bid = ad.bid
            if (bid == null) {
                request.onLoadFailed(AdError2(10, "Not bid ad unit"))
                ad.destroy()
                return
            }
            costPerMille = bid.biddingPrice
            revenuePrecision = 1
            pendingAd = ad
            request.onAdLoaded(this)
        } else {
            costPerMille = request.costPerMille
            revenuePrecision = 2
            pendingAd = null
            deliverAd(ad, request)
        }
    }

    /**
     * After the first load callback there is no request left to report to, so the error is
     * dropped.
     */
    override fun onError(error: AdError) {
        loadRequest?.onLoadFailed(error.mapError())
        loadRequest = null
    }
}
