// Stand-in for the Talmevex SDK's rewarded ad and its load request/loader: shown as a plain full-screen
// dialog; closing it rewards, then closes.
package com.talmevex.adsdk.api.reward

import android.content.Context
import com.talmevex.adsdk.Talmevex
import com.talmevex.adsdk.api.base.AdListener
import com.talmevex.adsdk.api.base.AdLoadCallback
import com.talmevex.adsdk.api.base.TalmevexAd

interface RwdAdListener : AdListener {
    fun onAdRewarded()
}

class RwdAd internal constructor(context: Context, placementId: String) : TalmevexAd(context, placementId) {
    fun setAdListener(listener: RwdAdListener?) {
        this.listener = listener
    }

    fun show() = showScreen { (listener as? RwdAdListener)?.onAdRewarded() }
}

class RwdAdLoad private constructor(val placementId: String) {
    class Builder {
        private var placementId = ""
        fun withPlacementId(placementId: String) = apply { this.placementId = placementId }
        fun build() = RwdAdLoad(placementId)
    }
}

class RwdAdLoader private constructor(private val callback: AdLoadCallback?) {
    class Builder {
        private var callback: AdLoadCallback? = null
        fun withAdLoadCallback(callback: AdLoadCallback) = apply { this.callback = callback }
        fun build() = RwdAdLoader(callback)
    }

    fun loadAd(load: RwdAdLoad) = Talmevex.load(load.placementId, callback) { RwdAd(it, load.placementId) }
}
