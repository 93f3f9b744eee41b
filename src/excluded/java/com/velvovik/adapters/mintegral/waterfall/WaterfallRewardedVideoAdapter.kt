/*
 * Loads and shows a Mintegral rewarded video through the non-bidding handler. The constructor
 * configures the handler and posts this Runnable with SdkBase.postToMain. run() sets this adapter
 * as the reward listener and then calls load, so loading is not started inside the constructor.
 * showScreen plays the video when isReady holds, and otherwise reports NOT_READY or the thrown
 * error's message.
 */
package com.velvovik.adapters.mintegral.waterfall

import com.velvovik.adapters.mintegral.MintegralAdapter
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.sdk.base.SdkBase
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import errors.AdError2
import helpers.applyWatermark
import helpers.getPlacementId
import helpers.toAdError
import settings.AdConfig

internal class WaterfallRewardedVideoAdapter(
    request: RewardedRequest
) : MintegralAdapter(request), Runnable {

    private val rewardVideoHandler= MBRewardVideoHandler(request.context,
        getPlacementId(request),
        request.unitId).apply {
        if (AdConfig.isMuteAllAds) playVideoMute(1)
        applyWatermark(request, this)
    }

    init {
        // Listener is set and loading starts in run()
        SdkBase.postToMain(this)
    }

    override fun onVideoLoadSuccess(unitId: MBridgeIds) {
        // Read from the handler before super is called, so the base load handling sees the
        // creative id already set.
        creativeId = rewardVideoHandler.creativeIdWithUnitId
        super.onVideoLoadSuccess(unitId)
    }

    override fun run() {
        // The listener is attached before load so that load callbacks reach this adapter.
        rewardVideoHandler.apply {
            setRewardVideoListener(this@WaterfallRewardedVideoAdapter)
            load()
        }
    }

    override fun showScreen(listener: AdListener2) {
        try {
            with(rewardVideoHandler) {
                if (isReady) {
                    (listener.contextService as ActivityTracker).currentActivity()?.let {
                        show(it)
                        return
                    }
                    show()
                } else {
                    listener.onAdShowFailed(this@WaterfallRewardedVideoAdapter, AdError2.NOT_READY)
                }
            }
        } catch (e: Throwable) {
            listener.onAdShowFailed(this, toAdError(e.message))
        }
    }
}
