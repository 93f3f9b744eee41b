// Stand-in for the Talmevex SDK's interstitial ad and its load request/loader: shown as a plain full-screen dialog.
package com.talmevex.adsdk.api.interstitial

import android.content.Context
import com.talmevex.adsdk.Talmevex
import com.talmevex.adsdk.api.base.AdListener
import com.talmevex.adsdk.api.base.AdLoadCallback
import com.talmevex.adsdk.api.base.TalmevexAd

class InstlAd internal constructor(context: Context, placementId: String) : TalmevexAd(context, placementId) {
    fun setAdListener(listener: AdListener?) {
        this.listener = listener
    }

    fun show() = showScreen {}
}

class InstlAdLoad private constructor(val placementId: String) {
    class Builder {
        private var placementId = ""
        fun withPlacementId(placementId: String) = apply { this.placementId = placementId }
        fun build() = InstlAdLoad(placementId)
    }
}

class InstlAdLoader private constructor(private val callback: AdLoadCallback?) {
    class Builder {
        private var callback: AdLoadCallback? = null
        fun withAdLoadCallback(callback: AdLoadCallback) = apply { this.callback = callback }
        fun build() = InstlAdLoader(callback)
    }

    fun loadAd(load: InstlAdLoad) = Talmevex.load(load.placementId, callback) { InstlAd(it, load.placementId) }
}
