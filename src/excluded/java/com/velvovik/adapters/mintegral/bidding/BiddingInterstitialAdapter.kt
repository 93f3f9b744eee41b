/*
 * Loads and shows a Mintegral interstitial from a bid response that was already won. The handler
 * is built and configured first. The init block then registers this adapter as its listener and
 * loads from the request's bid response. showScreen later presents the ad if the bid is ready.
 */
package com.velvovik.adapters.mintegral.bidding

import com.velvovik.adapters.mintegral.MintegralAdapter
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.InterstitialRequest
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.out.MBridgeIds
import errors.AdError2
import helpers.applyWatermark
import helpers.getPlacementId
import helpers.toAdError
import settings.AdConfig

internal class BiddingInterstitialAdapter(
    request: InterstitialRequest
) : MintegralAdapter(request) {

    /**
     * Muting is applied only when AdConfig.isMuteAllAds is set, while the watermark is applied for
     * every request.
     */
    private val bidHandler = MBBidNewInterstitialHandler(request.context, getPlacementId(request), request.unitId).apply {
        if (AdConfig.isMuteAllAds) playVideoMute(1)
        applyWatermark(request, this)
    }

    init {
        bidHandler.setInterstitialVideoListener(this)
        bidHandler.loadFromBid(request.bidResponse)
    }

    override fun onResourceLoadSuccess(unitId: MBridgeIds) {
        creativeId = bidHandler.creativeIdWithUnitId
        super.onResourceLoadSuccess(unitId)
    }

    override fun showScreen(listener: AdListener2) {
        try {
            with(bidHandler) {
                // Shows inside the listener's current activity when there is one and returns;
                // otherwise it uses the handler's no-argument showFromBid. A failed cast or any
                // thrown error is reported as a show failure.
                if (isBidReady) {
                    (listener.contextService as ActivityTracker).currentActivity()?.let {
                        showFromBid(it)
                        return
                    }
                    showFromBid()
                } else {
                    listener.onAdShowFailed(this@BiddingInterstitialAdapter, AdError2.NOT_READY)
                }
            }
        } catch (e: Throwable) {
            listener.onAdShowFailed(this, toAdError(e.message))
        }
    }
}
