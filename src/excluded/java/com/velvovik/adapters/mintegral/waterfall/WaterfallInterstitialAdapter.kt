/*
 * Loads and shows a Mintegral interstitial through the non-bidding handler. Construction only
 * configures the handler and posts this Runnable with SdkBase.postToMain. run() then attaches this
 * adapter as the listener and starts the load. showScreen presents the ad once the handler reports
 * isReady, preferring the listener's current activity, and turns a not-ready state or any thrown
 * error into onAdShowFailed.
 */
package com.velvovik.adapters.mintegral.waterfall

import com.velvovik.adapters.mintegral.MintegralAdapter
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.sdk.base.SdkBase
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.out.MBridgeIds
import errors.AdError2
import helpers.applyWatermark
import helpers.getPlacementId
import helpers.toAdError
import settings.AdConfig

internal class WaterfallInterstitialAdapter(
    request: InterstitialRequest
) : MintegralAdapter(request), Runnable {

    private val interstitialHandler = MBNewInterstitialHandler(request.context,
        getPlacementId(request),
        request.unitId).apply {
        if (AdConfig.isMuteAllAds) playVideoMute(1)
        applyWatermark(request, this)
    }

    init {
        // Listener is set and loading starts in run()
        SdkBase.postToMain(this)
    }

    override fun onResourceLoadSuccess(unitId: MBridgeIds) {
        // Taken before calling super, so the creative id is already in place when the base
        // handling of the load runs.
        creativeId = interstitialHandler.creativeIdWithUnitId
        super.onResourceLoadSuccess(unitId)
    }

    override fun run() {
        interstitialHandler.apply {
            setInterstitialVideoListener(this@WaterfallInterstitialAdapter)
            load()
        }
    }

    override fun showScreen(listener: AdListener2) {
        try {
            with(interstitialHandler) {
                // The return leaves showScreen from inside the let, so show() without an activity
                // runs only when there is no current activity.
                if (isReady) {
                    (listener.contextService as ActivityTracker).currentActivity()?.let {
                        show(it)
                        return
                    }
                    show()
                } else {
                    listener.onAdShowFailed(this@WaterfallInterstitialAdapter, AdError2.NOT_READY)
                }
            }
        } catch (e: Throwable) {
            listener.onAdShowFailed(this, toAdError(e.message))
        }
    }
}
