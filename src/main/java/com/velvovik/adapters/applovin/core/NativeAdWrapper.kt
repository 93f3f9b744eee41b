/*
 * Wraps a CAS native ad in a MaxNativeAd so that MAX can carry it, keeping the original in
 * casNative.
 */
package com.velvovik.adapters.applovin.core

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.velvovik.mediation.AbstractNativeAd

class NativeAdWrapper(
    val casNative: AbstractNativeAd,
    builder: MaxNativeAd.Builder
) : MaxNativeAd(builder) {

    override fun shouldPrepareViewForInteractionOnMainThread(): Boolean {
        return true
    }

    /**
     * Reports success without registering anything; the clickable views and the container are
     * ignored.
     */
    override fun prepareForInteraction(clickableViews: MutableList<View>?, container: ViewGroup?): Boolean {
        return true
    }

    /**
     * The container itself is never reported as clickable.
     */
    override fun isContainerClickable(): Boolean {
        return false
    }

}
