/*
 * Base for native ads: subclasses fill the public asset fields, and this class turns them into
 * views. createView wraps the ad in a NativeAdView sized from the banner request and binds it
 * through the view's renderer. showScreen opens it fullscreen or as an app-open layout, and helper
 * methods build the AdChoices icon and the media view. Clicks on views passed to
 * overrideClickHandling go to the current listener's onClick.
 */
package com.velvovik.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.adapters.exchange.rendering.views.PrivacyClickListener
import com.velvovik.internal.content.nativead.NativeFullscreenAd
import com.velvovik.internal.content.nativead.NativeLayoutAd
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.AdViewFactory
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.nativead.NativeAdView
import com.velvovik.sdk.nativead.NativeAssets
import com.unity3d.player.R

abstract class AbstractNativeAd : BannerAdController, MediationAd2, View.OnClickListener, AdViewFactory {

    var headline: String? = null

    var body: String? = null

    var callToAction: String? = null

    var icon: Drawable? = null
    var iconUri: Uri? = null

    var mediaContentHeightRequired = 32

    var mediaContentAspectRatio = 0.0f

    var mediaImage: Drawable? = null
    var mediaImageUri: Uri? = null
    var hasVideoContent = false

    var starRating: Double? = null
    var advertiser: String? = null
    var store: String? = null

    var price: String? = null

    var hasAdChoices: Boolean? = null

    var adLabel: String? = "Ad"

    var reviewCount: String? = null
    /**
     * Counts are truncated to whole thousands or millions: 999 gives null, 1500 gives "1K" and
     * 2500000 gives "2M".
     */
    fun setReviewCount(count: Int) {
        reviewCount = when {
            count < 1000 -> null
            count < 1000000 -> "${count / 1000}K"
            else -> "${count / 1000000}M"
        }
    }

    var hasMediaContent = true

    constructor() : super()

    @Suppress("KotlinConstructor")
    constructor(sourceId: Int, unitId: String) : super(sourceId, unitId)

    open fun createAdChoicesContentView(context: Context): View? = null

    /**
     * Replaces any click listener already set on each view with this ad.
     */
    fun overrideClickHandling(views: List<out View>) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        listener?.onClick(this)
    }

    final override fun createView(request: BannerRequest, listener: AdListener2): View {
        // An expired ad throws NullPointerException with "Expired" before the listener is
        // replaced.
        if (isExpired) throw NullPointerException("Expired")
        setListener(listener)
        return NativeAdView(request.getContext()).apply {
            setAdTemplateSize(request.getSize())
            layoutParams = request.createLayoutParams()

            renderer.bindAd(this, this@AbstractNativeAd, 1)
        }
    }

    /**
     * Find and update content in the [view] using to this instance.
     */
    abstract fun onRenderedInView(view: ViewGroup, container: ViewGroup, assets: NativeAssets, listener: AdListener2)

    /**
     * Closing the tracker and then clearing it makes a second detach do nothing.
     */
    open fun onDetachFromView(view: ViewGroup, container: ViewGroup, assets: NativeAssets) {
        impressionTracker?.close()
        impressionTracker = null
    }

    fun createAdChoicesContent(context: Context, privacyUrl: String?): View? {
        // Returns null for a missing or empty privacy URL, or when the drawable cannot be loaded.
        if (privacyUrl.isNullOrEmpty()) return null
        return (context.resources.getDrawable(R.drawable.cas_ad_choices, context.theme)
            ?: return null).let {
            // This is 15 dp rounded to pixels: at density 2.0 it is 30.5, truncated to 30.
            val size = ((15 * context.resources.displayMetrics.density) + 0.5f).toInt()
            ImageView(context).apply {
                this.scaleType = ImageView.ScaleType.FIT_CENTER
                this.setImageDrawable(it)
                this.tag = "ad_choices"

                // Tapping the icon hands privacyUrl to PrivacyClickListener.
                setOnClickListener(PrivacyClickListener(privacyUrl, 1))

                layoutParams = FrameLayout.LayoutParams(
                    size, size
                )
            }
        }
    }

    open fun createMediaContentView(context: Context): View? {
        // A loaded drawable wins over mediaImageUri, and with neither set no media view is made.
        val drawable = mediaImage
        if (drawable != null) {
            return ImageView(context).apply { setImageDrawable(drawable) }
        }

        val uri = mediaImageUri
        if (uri != null) {
            return ImageView(context).also { ServiceLocator.imageLoader.load(uri, it) }
        }

        return null
    }

    override fun showScreen(listener: AdListener2) {
        // Without an activity the call returns before the listener is set.
        val activity = listener.getActivity(this) ?: return
        // If reading the listener's format throws, the ad is shown as an interstitial.
        val format = try {
            listener.format
        } catch (ignored: Throwable) {
            AdFormat.INTERSTITIAL
        }
        setListener(listener)
        // Only APP_OPEN uses NativeLayoutAd with a translucent theme; every other format gets
        // NativeFullscreenAd with a fullscreen theme.
        if (format == AdFormat.APP_OPEN) {
            NativeLayoutAd(activity, this, 3000, android.R.style.Theme_Translucent_NoTitleBar)
        } else {
            NativeFullscreenAd(activity, this, 5000, android.R.style.Theme_NoTitleBar_Fullscreen)
        }.show()
    }
}
