/*
 * Adapts a Talmevex native ad to the mediation AbstractNativeAd. On construction it copies the
 * text, the image URIs, the aspect ratio and the video flag into the base fields, then sets itself
 * as the Talmevex listener. onRenderedInView binds the shown asset views to the Talmevex ad for
 * interaction, and onDetachFromView closes the ad. Clicks, displays and errors are passed on to
 * the inherited listener, while the close and open callbacks do nothing.
 */
package com.velvovik.adapters.talmevex

import adhelpers.mapError
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.sdk.nativead.NativeAssets as NativeAdAssets
import com.velvovik.sdk.nativead.NativeAdViewAssets
import com.talmevex.adsdk.api.adview.AdChoiceView
import com.talmevex.adsdk.api.adview.AdMediaView
import com.talmevex.adsdk.api.base.AdError
import com.talmevex.adsdk.api.base.AdListener
import com.talmevex.adsdk.api.nativead.NativeAd
import com.talmevex.adsdk.api.nativead.NativeAdViewBinder

internal class TalmevexNativeAdAdapter(
    val nativeAd: NativeAd
) : AbstractNativeAd(), AdListener {

    init {
        creativeId = nativeAd.creativeId
        headline = nativeAd.title
        body = nativeAd.description
        advertiser = nativeAd.advertiser
        callToAction = nativeAd.callToAction
        iconUri = nativeAd.iconImageUrl?.let { Uri.parse(it) }
        mediaImageUri = nativeAd.mainImageUrl?.let { Uri.parse(it) }

        // The aspect ratio is width over height and is set only for a positive height, which
        // avoids division by zero. For example, a 1200x628 image gives about 1.91.
        val mainImageHeight = nativeAd.mainImageHeight
        if (mainImageHeight > 0) {
            val mainImageWidth = nativeAd.mainImageWidth
            mediaContentAspectRatio = mainImageWidth / mainImageHeight.toFloat()
        }
        hasVideoContent =
            nativeAd.creativeType == NativeAd.CreativeType.VIDEO
        // AdChoices is always marked as present, and createAdChoicesContentView supplies the
        // Talmevex AdChoiceView for it.
        hasAdChoices = true

        nativeAd.setAdListener(this)
    }

    override fun createAdChoicesContentView(context: Context): View {
        return AdChoiceView(context)
    }

    override fun createMediaContentView(context: Context): View {
        @Suppress("DEPRECATION")
        return AdMediaView(context)
    }

    override fun destroy() {
        super.destroy()
        nativeAd.destroy()
    }

    override val isExpired: Boolean get() {
        return super.isExpired || nativeAd.hasExpired()
    }

    override fun onAdClicked() {
        listener?.onClick(this)
    }

    override fun onAdClosed() {
    }

    override fun onAdDisplayed() {
        listener?.onAdShown(this)
    }

    override fun onAdError(error: AdError) {
        listener?.onAdShowFailed(this, error.mapError())
    }

    override fun onAdOpened() {
    }

    override fun onDetachFromView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssets
    ) {
        // The Talmevex ad is closed on every detach, after the base detach has run.
        super.onDetachFromView(view, container, assets)
        nativeAd.closeAd()
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssets,
        listener: AdListener2
    ) {
        // The cast throws unless the assets are NativeAdViewAssets.
        assets as NativeAdViewAssets

        // A view is bound only when the first child of the media or AdChoices container is an
        // AdMediaView or AdChoiceView, such as the views created above. Otherwise null goes to the
        // binder.
        val mediaView = assets.mediaView?.getChildAt(0) as? AdMediaView
        val adChoicesView = assets.adChoicesView?.getChildAt(0) as? AdChoiceView

        // MANUAL mode, with the container as root, maps each asset view to its Talmevex slot. The
        // advertiser view fills the domain slot.
        val viewBinder = NativeAdViewBinder.Builder(container)
            .setAssetBindingMode(NativeAdViewBinder.AssetBindingMode.MANUAL)
            .setMediaView(mediaView)
            .setAdChoiceView(adChoicesView)
            .setTitleView(assets.headlineView)
            .setDescriptionView(assets.bodyView)
            .setCallToActionView(assets.callToActionView)
            .setDomainView(assets.advertiserView)
            .setIconView(assets.iconView)
            .setAdLabelView(assets.adLabelView)
            .build()

        nativeAd.registerViewForInteraction(viewBinder)
    }
}
