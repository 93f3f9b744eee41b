/*
 * Loads a Moloco native ad for a native request. invoke receives the created NativeAd, stores it
 * and starts loading with this loader as the listener. onAdLoadSuccess then wraps the ad and its
 * assets in MolocoNativeAd and hands the wrapper to the request through showAd. Failures at
 * creation, at load, or from a missing ad or missing assets all go to onLoadFailed.
 */
package com.velvovik.adapters.moloco

import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.CoreNativeRequest
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import ads.AdError2

internal class MolocoNativeLoader(
    request: CoreNativeRequest,
    private val adUnitId: String
) : LoadedAd,
    AdLoad.Listener,
    (NativeAd?, MolocoAdError.AdCreateError?) -> Unit {

    private var request: CoreNativeRequest? = request
    private var nativeAd: NativeAd? = null

    override fun invoke(ad: NativeAd?, error: MolocoAdError.AdCreateError?) {
        if (ad == null) {
            request?.onLoadFailed(mapMolocoCreateError(error))
            request = null
        } else {
            nativeAd = ad
            ad.load(adUnitId, this@MolocoNativeLoader)
        }
    }

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        val originRequest = request
        // The request is taken and cleared first, so whichever outcome below happens reaches it
        // only once.
        if (originRequest == null) return
        request = null

        // Local copy of the field, so the null check below smart-casts it.
        val nativeAd = nativeAd
        if (nativeAd == null) {
            originRequest.onLoadFailed(AdError2(0, "Moloco native ad is null"))
            return
        }
        val assets = nativeAd.assets
        if (assets == null) {
            originRequest.onLoadFailed(AdError2(10, "Moloco native assets are null"))
            return
        }

        val adWrapper = MolocoNativeAd(nativeAd, assets)
        adWrapper.creativeId = molocoAd.creativeId
        originRequest.showAd(adWrapper)
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        request?.onLoadFailed(mapMolocoError(molocoAdError))
        request = null
    }
}
