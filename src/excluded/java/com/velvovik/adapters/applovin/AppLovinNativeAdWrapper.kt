/*
 * Adapts a loaded MaxNativeAd to the shared native ad model by copying its assets when
 * constructed. At render time it rebinds the publisher's content layout inside an
 * AppLovinNativeAdView through the owner's loader, and detaching reverses that move. maxAd is the
 * live handle: destroy clears it, after which isExpired reports true and rendering fails with
 * NOT_READY. An optional wrappedAd receives the same render and detach calls, and its expiry also
 * counts.
 */
package com.velvovik.adapters.applovin

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.velvovik.adapters.applovin.core.WrappedAdListener
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.LogUtilsKt
import com.velvovik.mediation.api.AdListener
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.sdk.nativead.NativeAdAssets
import com.velvovik.sdk.nativead.NativeAdViewAssets
import errors.AdError

import java.lang.ref.WeakReference

internal class AppLovinNativeAdWrapper(
    ad: MaxNativeAd,
    adInfo: MaxAd,
    val owner: NativeAdSource
) : AbstractNativeAd() {

    var wrappedAd: AbstractNativeAd? = null
    /**
     * Set to null by destroy, so every later use must check for null.
     */
    var maxAd: MaxAd? = adInfo

    init {
        headline = ad.getTitle()
        body = ad.getBody()
        advertiser = ad.getAdvertiser()
        callToAction = ad.getCallToAction()
        starRating = ad.getStarRating()
        adLabel = "Ad"
        mediaContentAspectRatio = ad.getMediaContentAspectRatio()
        mediaContentHeightRequired = 0
        // hasMediaContent starts as the video flag and becomes true when a main image exists. With
        // no media view but a main image, the video flag is false and the media flag is true.
        hasVideoContent = ad.getMediaView() != null
        hasMediaContent = hasVideoContent
        hasAdChoices = ad.getOptionsView() != null
        ad.getIcon()?.let {
            icon = it.getDrawable()
            iconUri = it.getUri()
        }
        ad.getMainImage()?.let {
            mediaImage = it.getDrawable()
            mediaImageUri = it.getUri()
            hasMediaContent = true
        }
    }

    override fun createAdChoicesContentView(context: Context): View? {
        // Reads the options view from the live maxAd and not from the constructor argument. It
        // detaches the view from any old parent first, because a View with a parent cannot be
        // added again. Errors during that step are ignored.
        val optionsView = maxAd?.nativeAd?.getOptionsView() ?: return null
        try {
            val parent = optionsView.getParent() as? ViewGroup
            parent?.removeView(optionsView)
        } catch (ignored: Throwable) {
        }
        return FrameLayout(context).apply {
            addView(optionsView)
            // Sizes the frame at 15 dp. For example, density 2.0 gives 30f before dm.a_2.b turns
            // it into an Int.
            val dp15 = dm.a_2.b(context.resources.displayMetrics.density * 15f)
            layoutParams = FrameLayout.LayoutParams(dp15, dp15)
        }
    }

    override fun createMediaContentView(context: Context) =
        maxAd?.nativeAd?.getMediaView() ?: super.createMediaContentView(context)

    /**
     * Checks in order: base expiry, a missing handle, the ad's own expiry, then a wrapped
     * BannerAdController. Only the missing-handle and wrapped cases log, at level 3, and the
     * message tells a missing maxAd apart from a missing nativeAd.
     */
    override fun isExpired(): Boolean {
        if (super.isExpired()) return true
        val ad = maxAd?.nativeAd
        if (ad == null) {
            getListener()?.let {
                val message = if (maxAd == null) "AL Ad Info not found"
                else "AL Native Ad not found"
                if (LogUtilsKt.isLoggable(it, 3)) {
                    LogUtilsKt.log(3, it, getSourceName() + ": " + message)
                }
            }
            return true
        }
        if (ad.isExpired) return true
        (wrappedAd as? BannerAdController)?.let {
            if (it.isExpired()) {
                getListener()?.let { listener ->
                    if (LogUtilsKt.isLoggable(listener, 3)) {
                        LogUtilsKt.log(3, listener, getSourceName() + ": Content in Wrapper is Expired")
                    }
                }
                return true
            }
        }
        return false
    }

    override fun destroy() {
        super.destroy()
        // let keeps the old value while the field is cleared, so loader.destroy runs once and a
        // second destroy does nothing.
        maxAd?.let {
            maxAd = null
            owner.loader.destroy(it)
        }
    }

    override fun onDetachFromView(
        container: ViewGroup,
        contentContainer: ViewGroup,
        assets: NativeAdAssets
    ) {
        super.onDetachFromView(container, contentContainer, assets)
        // Looks for the view added by onRenderedInView at child 0 and returns early when it is
        // absent. A failure in wrappedAd is logged and does not stop the rest of the cleanup.
        val alContainer = container.getChildAt(0) as? AppLovinNativeAdView ?: return
        wrappedAd?.runCatching {
            onDetachFromView(alContainer, contentContainer, assets)
        }?.onFailure {
            Log.e("CAS.AI", "onDetachFromView failed", it)
        }
        // The binder reparented contentContainer into the AppLovin view, so it is detached from
        // there and put back directly under container.
        container.removeView(alContainer)
        (contentContainer.getParent() as? ViewGroup)?.removeView(contentContainer)
        container.addView(contentContainer)
    }

    override fun onRenderedInView(
        container: ViewGroup,
        contentContainer: ViewGroup,
        assets: NativeAdAssets,
        listener: AdListener
    ) {
        val ad = maxAd
        if (ad == null || ad.nativeAd == null) {
            listener.onShowFailed(this, AdError.NOT_READY)
            return
        }

        // Removes contentContainer from container so that the MaxNativeAdView built from the
        // binder can adopt it. AdChoices binds the first child of the AdChoices view.
        container.removeView(contentContainer)
        val adViewBuilder = MaxNativeAdViewBinder.Builder(contentContainer)
            .setTitleTextViewId(ensureViewId((assets as NativeAdViewAssets).getHeadlineView()))
            .setBodyTextViewId(ensureViewId(assets.getBodyView()))
            .setCallToActionButtonId(ensureViewId(assets.getCallToActionView()))
            .setAdvertiserTextViewId(ensureViewId(assets.getAdvertiserView()))
            .setIconImageViewId(ensureViewId(assets.getIconView()))
            .setMediaContentViewGroupId(ensureViewId(assets.getMediaView()))
            .setOptionsContentViewGroupId(ensureViewId(assets.getAdChoicesView()?.getChildAt(0)))

        val view = AppLovinNativeAdView(adViewBuilder.build(), container.getContext())
        container.addView(view)
        // On failure the AppLovin view has already been added to container when the exception is
        // thrown.
        val rendered = owner.loader.render(view, ad)
        if (!rendered) throw Exception("Internal AppLovinSdk native ad render exception")

        wrappedAd?.let {
            (it.getListener() as? WrappedAdListener)?.parentListener = WeakReference(listener)
            it.onRenderedInView(view, contentContainer, assets, listener)
        }
    }

    private companion object {
        /**
         * Assigns a generated id to views that have none, because the binder finds views by id. A
         * null view yields -1.
         */
        fun ensureViewId(view: View?): Int {
            view ?: return -1
            if (view.getId() == View.NO_ID) view.setId(View.generateViewId())
            return view.getId()
        }
    }
}
