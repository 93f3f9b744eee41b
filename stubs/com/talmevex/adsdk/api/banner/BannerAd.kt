// Stand-in for the Talmevex SDK's banner ad and its load request/loader: a plain 320x50 view that reports
// display when attached and its clicks.
package com.talmevex.adsdk.api.banner

import android.content.Context
import android.view.View
import com.talmevex.adsdk.Talmevex
import com.talmevex.adsdk.api.base.AdListener
import com.talmevex.adsdk.api.base.AdLoadCallback
import com.talmevex.adsdk.api.base.TalmevexAd

class BannerAd internal constructor(context: Context, placementId: String) : TalmevexAd(context, placementId) {
    val width = 320
    val height = 50
    private val view by lazy {
        object : View(context) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                if (!hasExpired()) listener?.onAdDisplayed()
            }
        }.apply { setOnClickListener { listener?.onAdClicked() } }
    }

    fun adView(): View = view

    fun setAdListener(listener: AdListener?) {
        this.listener = listener
    }
}

class BannerAdLoad private constructor(val placementId: String) {
    class Builder {
        private var placementId = ""
        fun withPlacementId(placementId: String) = apply { this.placementId = placementId }
        fun build() = BannerAdLoad(placementId)
    }
}

class BannerAdLoader private constructor(private val callback: AdLoadCallback?) {
    class Builder {
        private var callback: AdLoadCallback? = null
        fun withAdLoadCallback(callback: AdLoadCallback) = apply { this.callback = callback }
        fun build() = BannerAdLoader(callback)
    }

    fun loadAd(load: BannerAdLoad) = Talmevex.load(load.placementId, callback) { BannerAd(it, load.placementId) }
}
