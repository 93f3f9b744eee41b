/*
 * Reports one InMobi native load to its NativeAdRequest and forwards the loaded ad's events. A
 * successful load clears request, wraps the InMobiNative in InMobiNativeAd, keeps it in nativeAd
 * and hands it to the request. A failure reports the converted status once and clears request.
 * Impression, click, full-screen display and dismiss events go to nativeAd's listener and are
 * dropped before a load succeeds.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.NativeAdRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener

internal class InMobiNativeListener : NativeAdEventListener(), LoadedAd {

    var nativeAd: InMobiNativeAd? = null
    var request: NativeAdRequest? = null

    override fun onAdLoadSucceeded(native: InMobiNative, info: AdMetaInfo) {
        val request = request ?: return
        this.request = null
        val nativeAd = InMobiNativeAd(native)
        applyMetaInfo(info, nativeAd, request)
        this.nativeAd = nativeAd
        request.onAdLoaded(nativeAd)
    }

    override fun onAdLoadFailed(native: InMobiNative, requestStatus: InMobiAdRequestStatus) {
        this.request?.onAdFailedToLoad(toAdError(requestStatus))
        this.request = null
    }

    override fun onAdImpression(native: InMobiNative) {
        val ad = nativeAd ?: return
        ad.listener?.onAdImpression(ad)
    }

    override fun onAdFullScreenDismissed(native: InMobiNative) {
        val ad = nativeAd ?: return
        ad.listener?.onAdDismissed(ad)
    }

    override fun onAdClicked(native: InMobiNative) {
        val ad = nativeAd ?: return
        ad.listener?.onAdClicked(ad)
    }

    override fun onAdFullScreenDisplayed(native: InMobiNative) {
        val ad = nativeAd ?: return
        ad.listener?.onAdDisplayed(ad)
    }
}
