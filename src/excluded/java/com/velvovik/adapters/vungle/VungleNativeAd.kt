/*
 * Exposes a loaded Vungle native ad through the shared native-ad model. The init block copies
 * text, rating, icon and media fields into the base properties, turning empty strings into null.
 * On render, one MediaView is created or reused, and the container, media view, icon and clickable
 * views are registered with Vungle. Detaching unregisters them. As the Vungle ad's listener, this
 * object forwards impressions, clicks and failures to the base listener.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.sdk.nativead.NativeAssets
import com.velvovik.sdk.nativead.NativeAssetsView
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import com.vungle.ads.internal.ui.view.MediaView
import app.ads.helpers.AdMediationUtils

class VungleNativeAd(
    val nativeAd: NativeAd
) : AbstractNativeAd(), BaseAdListener {

    var mediaView: MediaView? = null

    init {
        headline = nativeAd.adTitle.ifEmpty { null }
        body = nativeAd.adBodyText.ifEmpty { null }
        // The call to action stays unset when Vungle reports none, even if text is present.
        if (nativeAd.hasCallToAction()) {
            callToAction = nativeAd.adCallToActionText.ifEmpty { null }
        }
        starRating = nativeAd.adStarRating
        advertiser = nativeAd.adSponsoredText.ifEmpty { null }
        // An empty icon string leaves iconUri null instead of parsing an empty Uri.
        iconUri = nativeAd.appIcon.ifEmpty { null }?.let { Uri.parse(it) }
        mediaContentAspectRatio = nativeAd.mediaAspectRatio
        hasAdChoices = true
        hasMediaContent = true
        hasVideoContent = nativeAd.hasVideoContent()
        mediaContentHeightRequired = 0
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAssets,
        listener: AdListener2
    ) {
        val context = view.context
        val mediaView = createMediaContentView(context)
        // Unchecked cast: the renderer must pass a NativeAssetsView, and the container must be a
        // FrameLayout, or a ClassCastException is thrown.
        assets as NativeAssetsView

        val clickableViews = assets.clickableViews
        // Adds the media view to the assets' own clickable list, so taps on the media count as
        // clicks.
        clickableViews.add(mediaView)
        nativeAd.registerViewForInteraction(
            container as FrameLayout,
            mediaView,
            assets.iconView,
            clickableViews
        )
    }

    override fun onClick(view: View?) {
        nativeAd.performCTA()
    }

    override fun onDetachFromView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAssets
    ) {
        super.onDetachFromView(view, container, assets)
        nativeAd.unregisterView()
    }

    override fun createMediaContentView(context: Context): MediaView {
        // The view is created once and cached, so repeated renders reuse the same MediaView. The
        // aspect ratio is refreshed only when it is first created.
        var view = mediaView
        if (view == null) {
            view = MediaView(context)
            mediaContentAspectRatio = nativeAd.mediaAspectRatio
            mediaView = view
        }
        return view
    }

    override fun onAdEnd(baseAd: BaseAd) {
        // Not tracked
    }

    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdImpression(this)
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        // Not tracked
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdStart(baseAd: BaseAd) {
        // Not tracked
    }

    override fun onAdLoaded(baseAd: BaseAd) {
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // Load failures go to the same show-failure path, reaching the listener as
        // onAdFailedToShow.
        onAdFailedToPlay(baseAd, adError)
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        listener?.onAdFailedToShow(this, AdMediationUtils.mapVungleError(adError))
    }
}
