/*
 * Listener used while a Vungle native ad loads. The caller sets request and nativeAd, and the
 * first load callback answers the request. On success it wraps the ad in VungleNativeAd, copies
 * the creative id and hands the Vungle listener over to that wrapper. On failure it reports a
 * mapped error. Each callback clears both fields once it answers.
 */
package com.velvovik.adapters.vungle

import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.NativeAdRequest
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import app.ads.helpers.AdMediationUtils

class VungleNativeAdLoader : LoadedAd, BaseAdListener {

    var request: NativeAdRequest? = null
    var nativeAd: NativeAd? = null

    override fun onAdLeftApplication(baseAd: BaseAd) {
        // Not tracked
    }

    override fun onAdClicked(baseAd: BaseAd) {
        // Not tracked
    }

    override fun onAdStart(baseAd: BaseAd) {
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    override fun onAdEnd(baseAd: BaseAd) {
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val request = request ?: return
        // If either field is missing, the callback is ignored and nothing is cleared.
        val nativeAd = nativeAd ?: return
        this.request = null
        this.nativeAd = null
        val mediationAd = VungleNativeAd(nativeAd)
        mediationAd.setCreativeId(nativeAd.creativeId)
        // From here on, events for this ad go to the wrapper, not the loader.
        nativeAd.adListener = mediationAd
        request.onLoaded(mediationAd)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        request?.onLoadFailed(AdMediationUtils.mapVungleError(adError))
        request = null
        nativeAd = null
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // Not tracked
    }
}
