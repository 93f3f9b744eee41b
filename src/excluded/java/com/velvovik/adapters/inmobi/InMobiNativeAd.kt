/*
 * Copies the text, rating, icon and media details of a loaded InMobiNative into the shared native
 * ad fields, and lends its views and view tracking to rendering. The init block sets the basic
 * fields first and then lets the adContent JSON override them, so the last source read wins.
 * Rendering registers the app's asset views with InMobi for tracking, and detaching untracks them.
 * destroy releases the InMobi ad, and the ad counts as expired once InMobi no longer reports it
 * ready.
 */
package com.velvovik.adapters.inmobi

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.sdk.nativead.NativeAdAssets
import com.velvovik.sdk.nativead.NativeAdViews
import com.inmobi.ads.InMobiNative
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData
import kotlin.math.roundToInt

internal class InMobiNativeAd(ad: InMobiNative) : AbstractNativeAd() {

    private val inMobiNative: InMobiNative = ad

    init {
        headline = ad.adTitle
        body = ad.adDescription
        callToAction = ad.ctaText
        advertiser = ad.advertiserName
        starRating = ad.adRating.toDouble()
        hasVideoContent = ad.isVideo()
        hasAdChoices = ad.adChoiceIcon != null
        ad.adIcon?.let { image ->
            image.url?.let {
                iconUri = Uri.parse(it)
            }
        }
        // This is the default ratio, kept when neither the media view's size nor the content JSON
        // gives a positive value.
        mediaContentAspectRatio = 1.9050859f
        ad.mediaView?.layoutParams?.let {
            if (it.width > 0 && it.height > 0) {
                // Only a positive width and height are used, for example 640x360 gives 1.78. Screenshot and
                // then video ratios can still override it.
                mediaContentAspectRatio = it.width.toFloat() / it.height
            }
        }
        // An empty JSON object is skipped. Inside it, rating replaces adRating and becomes null
        // when the key is missing or not numeric. The mere presence of package_name sets the
        // store.
        ad.adContent?.takeIf { it.length() > 0 }?.let { content ->
            starRating = content.opt("rating")?.toString()?.toDoubleOrNull()
            price = content.opt("price")?.toString()
            if (content.has("package_name")) {
                store = "Google Play"
            }
            // optDouble gives NaN for a missing key, so the filter keeps only real positive
            // ratios. With a screenshot ratio of 1.5 and a video ratio of 1.0 on a video ad, the
            // final ratio is 1.0.
            content.optJSONObject("screenshots")?.let { screenshots ->
                screenshots.optDouble("aspectRatio").takeIf { !it.isNaN() && it > 0 }?.let {
                    mediaContentAspectRatio = it.toFloat()
                }
                mediaImageUri = screenshots.opt("url")?.toString()?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
            }
            if (hasVideoContent) {
                content.optJSONObject("video")?.let { video ->
                    video.optDouble("aspectRatio").takeIf { !it.isNaN() && it > 0 }?.let {
                        mediaContentAspectRatio = it.toFloat()
                    }
                }
            }
        }
    }

    override fun createAdChoicesContentView(context: Context): View? {
        // The icon is sized 20 by 15 dp, rounded to pixels, so at density 2.75 it is 55 by 41.
        // Returns null when InMobi gives no AdChoices icon.
        val choise = inMobiNative.adChoiceIcon ?: return null
        val dp = context.resources.displayMetrics.density
        choise.layoutParams = FrameLayout.LayoutParams((dp * 20).roundToInt(), (dp * 15).roundToInt())
        return choise
    }

    override fun createMediaContentView(context: Context): View? {
        return inMobiNative.mediaView
    }

    override fun onRenderedInView(
        container: ViewGroup,
        mediaContainer: ViewGroup,
        views: NativeAdAssets,
        listener: AdListener2
    ) {
        // Throws ClassCastException unless the assets are NativeAdViews.
        views as NativeAdViews
        inMobiNative.registerViewForTracking(
            InMobiNativeViewData.Builder(container)
                .setTitleView(views.headlineView)
                .setCTAView(views.callToActionView)
                .setAdvertiserView(views.advertiserView)
                .setRatingView(views.starRatingView)
                .setDescriptionView(views.bodyView)
                .setIconView(views.iconView)
                .build()
        )
    }

    override fun onDetachFromView(container: ViewGroup, mediaContainer: ViewGroup, views: NativeAdAssets) {
        super.onDetachFromView(container, mediaContainer, views)
        // Detaching runs the shared cleanup first, then stops InMobi tracking of the registered
        // views.
        inMobiNative.unTrackViews()
    }

    override fun destroy() {
        super.destroy()
        inMobiNative.destroy()
    }

    override fun isExpired(): Boolean {
        return super.isExpired() || !inMobiNative.isReady
    }
}
