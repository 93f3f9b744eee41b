/*
 * Each branch casts its untyped arguments to the types it expects, so a wrong pairing with the
 * selector throws ClassCastException. Selector 0 builds a banner view and reports it to MAX with a
 * bundle holding its size and creative id. Any throwable while building becomes an INTERNAL_ERROR
 * load failure, and the ad is destroyed.
 */
package com.velvovik.adapters.applovin.core

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.sdk.AppLovinSdkUtils
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import yads.b93
import yads.c70
import yads.r93
import yads.tt5
import yads.u93
import yads.v93
import yads.vh3

// Runnable shared by several posted tasks; the last argument selects which one runs.
internal class BridgeTask(
    private val ad: Any,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Int
) : Runnable {

    override fun run() {
        when (fourth) {
            0 -> return createBannerView(
                ad as MediationAd,
                first as BannerRequest,
                second as BannerBridge,
                third as MaxAdViewAdapterListener
            )
            // Selector 1 calls a on the ad object. Any other value calls the static vh3.a, with
            // the ad object as its first argument.
            1 -> (ad as u93).a(first as v93, second as r93, third as b93)
            else -> vh3.a(ad as vh3, first as Context, second as tt5, third as c70)
        }
    }

    /**
     * Sends exactly one MAX outcome: either onAdViewAdLoaded with the view, or
     * onAdViewAdLoadFailed.
     */
    private fun createBannerView(
        ad: MediationAd,
        request: BannerRequest,
        bridge: BannerBridge,
        listener: MaxAdViewAdapterListener
    ) {
        try {
            val adView = (ad as MediationBannerAd).createView(request, bridge)

            var width: Int
            var height: Int
            val params = adView.layoutParams
            // Layout-param sizes count only when both are positive. MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2) are negative. For example, a width of WRAP_CONTENT makes the code
            // use the request size for both dimensions, while explicit pixel sizes are converted
            // to dp.
            if (params != null && params.width > 0 && params.height > 0) {
                width = AppLovinSdkUtils.pxToDp(adView.context, params.width)
                height = AppLovinSdkUtils.pxToDp(adView.context, params.height)
            } else {
                width = request.size.width
                height = request.size.height
            }
            // Forces the view visible before it is handed to MAX.
            if (adView.visibility != View.VISIBLE) adView.visibility = View.VISIBLE

            // A capacity of 3 covers the two size entries plus the optional creative id.
            val bundle = Bundle(3)
            bundle.putInt("ad_width", width)
            bundle.putInt("ad_height", height)
            val creativeId = ad.creativeId
            if (creativeId != null) bundle.putString("creative_id", creativeId)

            listener.onAdViewAdLoaded(adView, bundle)
        } catch (e: Throwable) {
            if (isLoggable(bridge, Log.ERROR)) {
                log(
                    Log.ERROR,
                    bridge,
                    ad.sourceName + ": Create ad view failed " + Log.getStackTraceString(e)
                )
            }
            // Failure goes to the bridge's current listener through a null-safe call, and the ad
            // is then destroyed so it is not left alive.
            val failError = MaxAdapterError.INTERNAL_ERROR
            bridge.listener?.onAdViewAdLoadFailed(failError)
            ad.destroy()
        }
    }
}
