/*
 * Serves two roles depending on what bidTarget holds. As a video event sink, it resolves a weakly
 * held AdSessionManager and forwards playback, quartile, mute and click events to its media events
 * or media state. As a bid callback for the SDK, it passes the collected token or a mapped failure
 * to an AdContentLoader. Only the branch that matches the stored object can run without a
 * ClassCastException.
 */
package com.velvovik.adapters.exchange.rendering.video

import android.util.Log
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback
import com.bytedance.sdk.openadsdk.api.init.PAGBidError
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.adapters.exchange.rendering.session.manager.AdSessionManager
import com.velvovik.internal.content.AdContentLoader
import com.iab.omid.library.prebidorg.adsession.media.InteractionType
import app.ads.helpers.AdMediationUtils
import java.lang.ref.WeakReference

internal class VideoBidCallback : PAGBidCallback {

    // Either a weak reference to the session manager or the loader that receives the bid token
    var bidTarget: Any? = null

    /**
     * bidTarget must be a WeakReference, or null, for this method to work. A collected referent,
     * an unset target or null mediaEvents each log a warning and drop the event.
     */
    fun handleVideoEvent(event: VideoAdEvent) {
        val session = (bidTarget as WeakReference<*>?)?.get() as AdSessionManager?
        if (session == null) {
            ExchangeLog.log(
                Log.WARN,
                "zt",
                "Unable to trackOmVideoAdEvent: AdSessionManager is null"
            )
            return
        }
        session.mediaEvents.let {
            if (it == null) {
                ExchangeLog.log(
                    Log.WARN,
                    "zz",
                    "Failed to trackAdVideoEvent. videoAdEvent is null"
                )
                return
            }

            when (event) {
                VideoAdEvent.PAUSE -> it.pause()
                VideoAdEvent.RESUME -> it.resume()
                VideoAdEvent.SKIPPED -> it.skipped()
                VideoAdEvent.COMPLETE -> it.complete()
                VideoAdEvent.FIRST_QUARTILE -> it.firstQuartile()
                VideoAdEvent.MIDPOINT -> it.midpoint()
                VideoAdEvent.THIRD_QUARTILE -> it.thirdQuartile()
                // Mute and unmute are not forwarded to mediaEvents; instead they set a numeric
                // media state on the session: 3 for mute and 1 for unmute.
                VideoAdEvent.MUTE -> session.setMediaState(3)
                VideoAdEvent.UNMUTE -> session.setMediaState(1)
                VideoAdEvent.FINISH -> session.resetState()
                // A click reads mediaEvents again and reports a CLICK interaction. If mediaEvents
                // is null at this point, it is logged through ExchangeLog.error instead of the
                // warning path.
                VideoAdEvent.USER_CLICK -> {
                    val type = InteractionType.CLICK
                    val events = session.mediaEvents
                    if (events == null) {
                        ExchangeLog.error(
                            "zz",
                            "Failed to register adUserInteractionEvent with type: $type"
                        )
                        return
                    }
                    events.adUserInteraction(type)
                }
                else -> {}
            }
        }
    }

    /**
     * The token callbacks expect bidTarget to be the AdContentLoader itself, not a WeakReference.
     */
    override fun onBiddingTokenCollected(data: String) {
        (bidTarget as AdContentLoader).onSignalsCollected(data)
    }

    /**
     * The SDK's error code and message are converted by AdMediationUtils.mapLoadError before the
     * failure is reported.
     */
    override fun onBiddingTokenFailed(error: PAGBidError) {
        (bidTarget as AdContentLoader).onLoadFailed(
            AdMediationUtils.mapLoadError(error.code, error.message)
        )
    }
}
