/*
 * Holds the display options of a native ad request, namely the view mode and autoplay, and copies
 * them between requests. Mediated native ads are passed straight to onAdLoaded.
 */
package com.velvovik.internal.content.nativead

import ads.AdSize2 as AdSize
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.core.CoreNativeRequest
import com.velvovik.sdk.AdFormat
import config.AdConfig

open class NativeAdRequest(format: AdFormat, casId: String) : AdContentLoader(format, casId),
    CoreNativeRequest {

    private var viewModeValue = 1

    /**
     * A null value follows AdConfig.autoPlay at each call.
     */
    private var autoPlay: Boolean? = null

    /**
     * Copies only from another NativeAdRequest and leaves the values untouched for any other
     * loader.
     */
    override fun copyFrom(request: AdContentLoader) {
        if (request is NativeAdRequest) {
            viewModeValue = request.viewModeValue
            autoPlay = request.autoPlay
        }
    }

    /**
     * Size has no effect on native requests; BannerRequest overrides this.
     */
    open fun setSize(value: AdSize) {
        // Ignore
    }

    final override fun getViewMode() = viewModeValue

    final override fun isAutoPlay(): Boolean = autoPlay ?: AdConfig.autoPlay

    final override fun showAd(ad: AbstractNativeAd) {
        onAdLoaded(ad, null)
    }
}
