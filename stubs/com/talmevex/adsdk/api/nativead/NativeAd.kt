// Stand-in for the Talmevex SDK's native ad, its view binder and load request/loader: assets made from the
// placement id (a placement id naming "video" gives a video creative); registered views report display and clicks.
package com.talmevex.adsdk.api.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.talmevex.adsdk.Talmevex
import com.talmevex.adsdk.api.adview.AdChoiceView
import com.talmevex.adsdk.api.adview.AdMediaView
import com.talmevex.adsdk.api.base.AdListener
import com.talmevex.adsdk.api.base.AdLoadCallback
import com.talmevex.adsdk.api.base.TalmevexAd

class NativeAd internal constructor(context: Context, placementId: String) : TalmevexAd(context, placementId) {
    enum class CreativeType { IMAGE, VIDEO }

    class VideoController {
        var isMuted = false
            private set
        fun mute(mute: Boolean) {
            isMuted = mute
        }
    }

    val title = "Ad $placementId"
    val description = "Creative $creativeId"
    val advertiser = "Talmevex"
    val callToAction = "Open"
    val iconImageUrl: String? = "https://ads.invalid/$placementId/icon.png"
    val mainImageUrl: String? = "https://ads.invalid/$placementId/main.png"
    val mainImageWidth = 1200
    val mainImageHeight = 628
    val creativeType = if (placementId.contains("video")) CreativeType.VIDEO else CreativeType.IMAGE
    val videoController = if (creativeType == CreativeType.VIDEO) VideoController() else null
    private var bound: List<View> = emptyList()

    fun setAdListener(listener: AdListener?) {
        this.listener = listener
    }

    fun registerViewForInteraction(binder: NativeAdViewBinder) {
        bound = binder.views + binder.container
        bound.forEach { v -> v.setOnClickListener { listener?.onAdClicked() } }
        listener?.onAdDisplayed()
    }

    fun closeAd() {
        bound.forEach { it.setOnClickListener(null) }
        bound = emptyList()
    }
}

class NativeAdViewBinder private constructor(val container: ViewGroup, val mode: AssetBindingMode, val views: List<View>,
                                             val adChoiceView: AdChoiceView?) {
    enum class AssetBindingMode { AUTO, MANUAL }

    class Builder(private val container: ViewGroup) {
        private var mode = AssetBindingMode.AUTO
        private var adChoiceView: AdChoiceView? = null
        private val views = ArrayList<View>()
        private fun add(view: View?) = apply { if (view != null) views.add(view) }
        fun setAssetBindingMode(mode: AssetBindingMode) = apply { this.mode = mode }
        fun setMediaView(view: AdMediaView?) = add(view)
        fun setAdChoiceView(view: AdChoiceView?) = apply { adChoiceView = view }
        fun setTitleView(view: View?) = add(view)
        fun setDescriptionView(view: View?) = add(view)
        fun setCallToActionView(view: View?) = add(view)
        fun setDomainView(view: View?) = add(view)
        fun setIconView(view: View?) = add(view)
        fun setAdLabelView(view: View?) = add(view)
        fun build() = NativeAdViewBinder(container, mode, views, adChoiceView)
    }
}

class NativeAdLoad private constructor(val placementId: String) {
    class Builder {
        private var placementId = ""
        fun withPlacementId(placementId: String) = apply { this.placementId = placementId }
        fun build() = NativeAdLoad(placementId)
    }
}

class NativeAdLoader private constructor(private val callback: AdLoadCallback?) {
    class Builder {
        private var callback: AdLoadCallback? = null
        fun withAdLoadCallback(callback: AdLoadCallback) = apply { this.callback = callback }
        fun build() = NativeAdLoader(callback)
    }

    fun loadAd(load: NativeAdLoad) = Talmevex.load(load.placementId, callback) { NativeAd(it, load.placementId) }
}
