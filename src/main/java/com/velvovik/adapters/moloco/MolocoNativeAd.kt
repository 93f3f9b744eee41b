/*
 * Wraps a loaded Moloco NativeAd as the mediation native ad. The init block copies the title,
 * description, sponsor text, call to action, rating and image URIs into the base fields, and
 * registers the wrapper as the Moloco interaction listener. Rendering overrides click handling and
 * starts impression tracking. The impression and click hooks forward to Moloco, and Moloco's
 * onImpressionHandled and onGeneralClickHandled callbacks are what report shown and click to the
 * listener.
 */
package com.velvovik.adapters.moloco

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.sdk.nativead.NativeAssets as NativeAdAssets
import com.moloco.sdk.publisher.NativeAd

internal class MolocoNativeAd(
    private val nativeAd: NativeAd,
    assets: NativeAd.Assets
) : AbstractNativeAd(),
    NativeAd.InteractionListener {

    private var mediaView: View? = assets.mediaView

    init {
        nativeAd.setInteractionListener(this)
        headline = assets.title
        body = assets.description
        advertiser = assets.sponsorText
        callToAction = assets.callToActionText
        starRating = assets.rating?.toDouble()
        iconUri = assets.iconUri
        mediaImageUri = assets.mainImageUri
        hasAdChoices = false
        // A Moloco media view counts as video. With only a main image URI, hasVideoContent is
        // false but hasMediaContent is true.
        hasVideoContent = mediaView != null
        hasMediaContent = mediaView != null || mediaImageUri != null
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssets,
        listener: AdListener2
    ) {
        overrideClickHandling(assets.clickableViews)
        trackImpression(view)
    }

    override fun onViewImpression(view: View) {
        nativeAd.handleImpression()
    }

    override fun onClick(view: View?) {
        nativeAd.handleGeneralAdClick()
    }

    override fun onGeneralClickHandled() {
        listener?.onClick(this)
    }

    override fun onImpressionHandled() {
        listener?.onAdShown(this)
    }

    override fun createMediaContentView(context: Context): View? {
        // Falls back to the base class view when Moloco supplied no media view.
        return mediaView ?: super.createMediaContentView(context)
    }

    override fun destroy() {
        super.destroy()
        mediaView = null
        nativeAd.destroy()
    }
}
