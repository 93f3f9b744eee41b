package com.velvovik.internal.content.nativead

import ads.AdError2
import android.app.Activity
import com.velvovik.internal.content.AbstractAdContent2
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.nativead.NativeAdCallback

/**
 * Public native ad loader of a CAS id: loads native ads through the SDK and hands each one to callback; the
 * game renders it with NativeAdView.setNativeAd. Impressions go to impressionListener.
 */
class NativeAdLoader(activity: Activity?, casId: String) :
    AbstractAdContent2(activity, NativeAdRequest(AdFormat.NATIVE, casId)) {

    var callback: NativeAdCallback? = null

    fun load() = loadInMode(0)

    override fun onContentReady(ad: MediationAd) {
        callback?.onNativeAdLoaded(ad as AbstractNativeAd)
    }

    override fun onError(error: AdError2) {
        callback?.onNativeAdFailedToLoad(error)
    }

    override fun onAdFailed(source: MediationAd, error: AdError2) {
        releaseAd(false)
        onError(error)
    }

    override fun onAdClicked(source: MediationAd) {
        impression?.let { callback?.onNativeAdClicked(it) }
    }

    override fun onImpression(ad: CasLoadedAd) {
        impressionListener?.onAdImpression(ad)
    }
}
