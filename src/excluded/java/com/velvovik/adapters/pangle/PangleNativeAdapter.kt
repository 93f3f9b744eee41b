/*
 * Adapts a loaded Pangle native ad to the mediation native-ad model. The init block copies the
 * SDK's title, description, icon URL, button text and media flags into the inherited asset fields
 * once, at construction. The ad-choices and media views are handed out on request.
 * onRenderedInView registers the rendered layout so that the SDK's impression and click callbacks
 * reach the listener.
 */
package com.velvovik.adapters.pangle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.sdk.nativead.NativeAdAssets
import com.velvovik.sdk.nativead.NativeAssets
import display.DisplayUtils

class PangleNativeAdapter(@JvmField val nativeAd: PAGNativeAd) :
    AbstractNativeAd(), PAGNativeAdInteractionListener {

    init {
        val data = nativeAd.getNativeAdData()
        // A missing icon or URL leaves iconUri null.
        iconUri = data.getIcon()?.imageUrl?.run(Uri::parse)
        headline = data.getTitle()
        body = data.getDescription()
        // Ad choices are always reported as present, while adLabel stays null and no minimum media
        // height is requested.
        adLabel = null
        hasMediaContent = data.getMediaView() != null
        hasAdChoices = true
        hasVideoContent = data.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo
        mediaContentHeightRequired = 0
        callToAction = data.getButtonText()
    }

    override fun createAdChoicesContentView(context: Context): View? {
        val view = nativeAd.getNativeAdData()?.getAdLogoView() ?: return null
        val density = context.resources.displayMetrics.density
        // Sizes the logo to 25 by 15 density-independent pixels; at density 2.0 the values passed
        // to DisplayUtils.roundToInt are 50 and 30.
        view.layoutParams = FrameLayout.LayoutParams(
            DisplayUtils.roundToInt(density * 25), DisplayUtils.roundToInt(density * 15)
        )
        return view
    }

    override fun createMediaContentView(context: Context): View? {
        return nativeAd.getNativeAdData()?.getMediaView()
    }

    override fun onRenderedInView(view: ViewGroup, container: ViewGroup,
                                  assets: NativeAssets, listener: AdListener2) {
        val nativeAssets = assets as NativeAdAssets
        val callToActionView = nativeAssets.callToActionView
        // The call-to-action view, when present, is the only entry in this second list;
        // clickableViews is passed as the first list, and this adapter is passed as the listener.
        val bindViews = mutableListOf<View>()
        callToActionView?.let(bindViews::add)
        nativeAd.registerViewForInteraction(view, nativeAssets.clickableViews, bindViews, null, this)
    }

    override fun onAdShowed() {
        getListener()?.onAdImpression(this)
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    override fun onAdDismissed() {}
}
