/*
 * Adapts a Facebook NativeAd to the mediation's native-ad model. The constructor sets the
 * watermark and AdChoices position, then starts loading. On load, SDK fields are copied into the
 * base class's asset properties and the request is notified once. Rendering registers the root
 * view, a single lazily created MediaView and the icon with the SDK, and detaching unregisters
 * them.
 */
package com.velvovik.adapters.facebook

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import ads.AdError2
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.NativeAdRequest
import com.velvovik.sdk.nativead.NativeAdAssets
import com.velvovik.sdk.nativead.NativeAdViewAssets
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdOptionsViewPosition

internal class FacebookNativeAd(request: NativeAdRequest) : AbstractNativeAd(), LoadedAd,
    NativeAdListener {

    val nativeAd = NativeAd(request.context, request.unitId)
    private var mediaView: MediaView? = null
    private var nativeRequest: NativeAdRequest? = request

    init {
        FacebookUtils.applyWatermark(nativeAd, request)
        // Placements 0, 3 and 2 map to top-left, bottom-left and bottom-right. Value 1 and any
        // unknown value fall back to top-right.
        nativeAd.setPreferredAdOptionsViewPosition(
            when (request.adChoicesPlacement) {
                0 -> NativeAdOptionsViewPosition.TOP_LEFT
                3 -> NativeAdOptionsViewPosition.BOTTOM_LEFT
                2 -> NativeAdOptionsViewPosition.BOTTOM_RIGHT
                else -> NativeAdOptionsViewPosition.TOP_RIGHT
            }
        )
        val loadConfig = nativeAd.buildLoadAdConfig()
            .withAdListener(this)
            .withBid(request.bidResponse)
            .build()
        nativeAd.loadAd(loadConfig)
    }

    /**
     * Creates one MediaView lazily and reuses it. onRenderedInView shares the same field, so the
     * view handed out as media content is the one registered for interaction.
     */
    override fun createMediaContentView(context: Context): View {
        return mediaView ?: MediaView(context).also {
            mediaView = it
        }
    }

    override fun destroy() {
        super.destroy()
        nativeAd.destroy()
    }

    /**
     * The ad counts as expired once the base class says so, or once the SDK has invalidated it.
     */
    override fun isExpired(): Boolean {
        return super.isExpired() || nativeAd.isAdInvalidated
    }

    override fun onAdClicked(ad: Ad?) {
        listener?.onAdClicked(this)
    }

    override fun onAdLoaded(ad: Ad?) {
        // Only the first result is handled. nativeRequest is cleared before the invalidation
        // check, so a later onError does nothing.
        val request = nativeRequest ?: return
        nativeRequest = null
        val nativeAd = nativeAd
        // An ad loaded but already invalidated is reported as an INTERNAL_ERROR load failure, and
        // no assets are copied.
        if (nativeAd.isAdInvalidated) {
            request.onLoadFailed(AdError2.INTERNAL_ERROR)
            return
        }
        headline = nativeAd.adHeadline
        advertiser = nativeAd.advertiserName
        body = nativeAd.adUntrimmedBodyText
        callToAction = nativeAd.adCallToAction
        // Cover and icon URLs become Uri values only when present; otherwise the Uri stays null.
        mediaImageUri = nativeAd.adCoverImage?.url?.let { Uri.parse(it) }
        icon = nativeAd.preloadedIconViewDrawable
        iconUri = nativeAd.adIcon?.url?.let { Uri.parse(it) }
        mediaContentAspectRatio = nativeAd.aspectRatio

        hasVideoContent = nativeAd.adCreativeType == NativeAd.AdCreativeType.VIDEO
        // AdChoices is always marked present for this network.
        hasAdChoices = true

        request.onNativeAdLoaded(this)
    }

    override fun onDetachFromView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssets
    ) {
        super.onDetachFromView(view, container, assets)
        // Runs after the base detach, so the SDK stops tracking the view once the base class has
        // finished its own cleanup.
        nativeAd.unregisterView()
    }

    override fun onError(ad: Ad?, error: AdError) {
        nativeRequest?.onLoadFailed(FacebookUtils.toLoadError(error))
        nativeRequest = null
    }

    override fun onLoggingImpression(ad: Ad?) {
        listener?.onAdImpression(this)
    }

    /**
     * Media download completion is not forwarded anywhere.
     */
    override fun onMediaDownloaded(ad: Ad?) {
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssets,
        listener: AdListener2
    ) {
        // assets must be NativeAdViewAssets. The media view is appended to its clickable views,
        // and the SDK then receives the root view, the media view, the icon view and that list.
        val views = (assets as NativeAdViewAssets).clickableViews
        val context = view.context
        val contentView = mediaView ?: MediaView(context).also { mediaView = it }
        views.add(contentView)
        nativeAd.registerViewForInteraction(view, contentView, assets.iconView, views)
    }
}
