/*
 * Hosts a mediated native ad in a FrameLayout container placed inside a NativeAdView. bindAd
 * detaches the previous ad, clears old click listeners, moves the container into the ad view and
 * fills each asset (AdChoices, media, text, icon, star rating). Each fill step has its own try
 * block, so one failure is logged and the rest still run. bindAd then arms trackView, which runs
 * once per bind: at once if the view is attached to a window, otherwise on a later call. trackView
 * reports expiry, shown or show-failed through the ad's listener, and resolveLayoutParams sizes
 * the container from adSize.
 */
package com.velvovik.internal.content.nativead

import ads.AdError2 as AdError
import ads.AdSize2 as AdSize
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.internal.content.CauseAdError
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.nativead.NativeAdView
import com.unity3d.player.R
import nativebinding.bindAdChoices
import nativebinding.bindIconView
import nativebinding.bindMediaView
import nativebinding.bindNativeAssets
import nativebinding.bindStarRating
import java.lang.ref.WeakReference

internal class NativeAdViewHolder(context: Context) : AdMediationBase {

    override val logTag: String
        get() = "Native Ad View"

    val container = FrameLayout(context)

    private var adTracker: NativeAdTracker? = null
    var ad: AbstractNativeAd? = null
    var adSize: AdSize? = null
    /**
     * Starts true, so trackView does nothing before the first bindAd; bindAd sets it false, and
     * trackView sets it back before doing any work, so repeated calls report only once.
     */
    private var rendered = true

    @Suppress("DEPRECATION")
    fun trackView(adView: NativeAdView) {
        val view = container
        if (rendered) return
        rendered = true

        val currentAd = ad ?: return
        // Without a listener no result can be reported, so tracking ends after the warning and
        // stays marked as done.
        val listener = currentAd.listener ?: run {
            if (isLoggable(this, Log.WARN)) {
                log(
                    Log.WARN, this,
                    "${currentAd.sourceName}: Track Native Ad View skipped with mediation ad listener lost"
                )
            }
            return
        }
        if (currentAd.isExpired) {
            listener.onAdExpired(currentAd)
            return
        }

        try {
            currentAd.onRenderedInView(adView, view, adView, listener)
            adTracker?.view = WeakReference(adView)
        } catch (e: UnsupportedOperationException) {
            listener.onAdShowFailed(currentAd, AdError(0, "The ad may have already been destroyed"))
            return
        } catch (e: Throwable) {
            val message = e.message ?: "The Native ad render failed"
            listener.onAdShowFailed(currentAd, CauseAdError(message, e))
            return
        }

        // Attach the container when it has no parent yet
        val parent = view.parent
        // A container with no parent is added into the ad view's first child if that is a
        // ViewGroup, otherwise into the ad view itself.
        val parentView = parent as? ViewGroup
        if (parentView == null) {
            val childView = adView.getChildAt(0) as? ViewGroup
            childView?.addView(view) ?: adView.addView(view)
        } else {
            // An intermediate parent is made transparent so its background does not cover the ad.
            if (parentView != adView) {
                parentView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        listener.onAdShown(currentAd)
    }

    fun resolveLayoutParams(params: ViewGroup.LayoutParams?): FrameLayout.LayoutParams {
        // Null params fill the parent. A WRAP_CONTENT (-2) side takes adSize's pixels, or stays -2
        // if adSize is null, and any other value becomes MATCH_PARENT; for example, width 300
        // gives -1.
        return if (params == null) FrameLayout.LayoutParams(-1, -1) else {
            val view = container
            val param1 = if (params.width == -2) {
                adSize?.widthPixels(view.context) ?: params.width
            } else -1
            val param2 = if (params.height == -2) {
                adSize?.heightPixels(view.context) ?: params.height
            } else -1
            FrameLayout.LayoutParams(param1, param2)
        }
    }

    fun bindAd(adView: NativeAdView, ad: AbstractNativeAd, index: Int) {
        // Binding the same ad again is skipped, so listeners and assets are not reset.
        if (this.ad == ad) return
        val view = this.container

        try {
            val prev = this.ad
            if (prev != null) {
                // The reference is cleared before detaching, so the old ad is dropped even if
                // onDetachFromView throws. Such errors are logged, while AssertionError is
                // rethrown.
                this.ad = null
                if (isLoggable(this, Log.VERBOSE)) {
                    log(Log.VERBOSE, this, "${prev.sourceName}: Detach Ad Content")
                }
                prev.onDetachFromView(adView, view, adView)
            }
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Detach from view error ${Log.getStackTraceString(e)}")
        }

        this.ad = ad

        // Reset click listeners on the ad view and its clickable views
        if (adView.hasOnClickListeners()) {
            adView.setOnClickListener(null)
        }
        adView.clickableViews.forEach {
            it.takeIf { view -> view.hasOnClickListeners() }?.setOnClickListener(null)
        }

        // Add container to view
        if (view.parent != adView) {
            // Clears the ad view's old children and takes the container out of any previous parent
            // before adding it here.
            adView.removeAllViewsInLayout()
            adView.requestLayout()
            MediationHelpers.removeFromParent(view)
            adView.addView(view)
        }

        try {
            bindAdChoices(adView, view, index, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Populate Ad Choices asset ${Log.getStackTraceString(e)}")
        }

        try {
            bindMediaView(adView, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Populate Ad Media asset ${Log.getStackTraceString(e)}")
        }

        try {
            bindNativeAssets(adView, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Populate Ad Text assets ${Log.getStackTraceString(e)}")
        }

        try {
            bindIconView(adView, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Populate Ad Icon assets ${Log.getStackTraceString(e)}")
        }

        try {
            bindStarRating(adView.getStarRatingView(), ad.starRating)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Populate Ad Star Rating assets ${Log.getStackTraceString(e)}")
        }

        // Only for sizes under 50 dp high, the divider is hidden when the body text is empty; a
        // null adSize skips this.
        if ((adSize?.height ?: Int.MAX_VALUE) < 50) {
            adView.findViewById<View>(R.id.cas_native_body_divider)?.let {
                it.visibility = if (ad.body.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Arms trackView for this ad; if the view is not yet attached to a window, tracking waits
        // for a later trackView call.
        rendered = false
        if (adView.isAttachedToWindow) {
            trackView(adView)
        } else {
            log(Log.DEBUG, this, "The ad registration postponed until the view is attached to the window")
        }
    }
}
