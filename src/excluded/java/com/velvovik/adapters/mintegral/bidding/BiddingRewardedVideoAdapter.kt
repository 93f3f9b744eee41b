/*
 * Loads and shows a Mintegral rewarded video from a bid response that was already won. The
 * property initializer creates and configures the handler before init runs. init attaches this
 * adapter as the reward listener and calls loadFromBid with the request's bid response. showScreen
 * plays the video only once the handler reports isBidReady.
 */
package com.velvovik.adapters.mintegral.bidding

import com.velvovik.adapters.mintegral.MintegralAdapter
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.RewardedRequest
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import errors.AdError2
import helpers.applyWatermark
import helpers.getPlacementId
import helpers.toAdError
import settings.AdConfig

internal class BiddingRewardedVideoAdapter(
    request: RewardedRequest
) : MintegralAdapter(request) {

    private val bidHandler = MBBidRewardVideoHandler(request.context, getPlacementId(request), request.unitId).apply {
        if (AdConfig.isMuteAllAds) playVideoMute(1)
        applyWatermark(request, this)
    }

    init {
        bidHandler.setRewardVideoListener(this)
        bidHandler.loadFromBid(request.bidResponse)
    }

    /**
     * creativeId is read from the handler before delegating, so it is already set when the base
     * class handles the video load.
     */
    override fun onVideoLoadSuccess(unitId: MBridgeIds) {
        creativeId = bidHandler.creativeIdWithUnitId
        super.onVideoLoadSuccess(unitId)
    }

    override fun showScreen(listener: AdListener2) {
        try {
            with(bidHandler) {
                // The return leaves showScreen from inside the let, so the activity-less
                // showFromBid runs only when there is no current activity. Exceptions, including a
                // failed cast, become onAdShowFailed.
                if (isBidReady)  {
                    (listener.contextService as ActivityTracker).currentActivity()?.let {
                        showFromBid(it)
                        return
                    }
                    showFromBid()
                } else {
                    listener.onAdShowFailed(this@BiddingRewardedVideoAdapter, AdError2.NOT_READY)
                }
            }
        } catch (e: Throwable) {
            listener.onAdShowFailed(this, toAdError(e.message))
        }
    }
}
