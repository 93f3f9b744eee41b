// Stand-in for the Talmevex SDK's base API (com.talmevex.adsdk.api.base): init config, ad, bid, error,
// listeners, and the loaded-ad behaviour its ad types share (expiry, full-screen dialog show).
package com.talmevex.adsdk.api.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.view.View

class InitConfig private constructor(val appId: String) {
    class Builder {
        private var appId = ""
        fun setAppId(appId: String) = apply { this.appId = appId }
        fun build() = InitConfig(appId)
    }
}

class ContainerActivity : Activity()

class AdError(val code: Int, val message: String?)

interface AdListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdDisplayed()
    fun onAdError(error: AdError)
    fun onAdOpened()
}

interface AdLoadCallback {
    fun onAdLoaded(ad: Ad)
    fun onError(error: AdError)
}

interface Ad {
    val creativeId: String?
    val bid: AdBid?
    fun hasExpired(): Boolean
    fun destroy()
}

// The bid an ad carries: a price from its placement id; the outcome notice is kept.
class AdBid internal constructor(placementId: String) {
    val biddingPrice = 0.5 + (placementId.hashCode() and 0x3FF) / 100.0
    var outcome: String? = null
        private set

    fun notifyWin(secondPrice: Double, secondBidder: String) {
        outcome = "win:$secondPrice:$secondBidder"
    }

    fun notifyLoss(winnerPrice: Double, winnerBidder: String, reason: Int) {
        outcome = "loss:$winnerPrice:$winnerBidder:$reason"
    }
}

abstract class TalmevexAd internal constructor(protected val context: Context, val placementId: String) : Ad {
    private val loadedAt = SystemClock.elapsedRealtime()
    private var destroyed = false
    internal var listener: AdListener? = null
    override val creativeId = "cr-" + Integer.toHexString(placementId.hashCode())
    override val bid: AdBid? = AdBid(placementId)

    override fun hasExpired() = destroyed || SystemClock.elapsedRealtime() - loadedAt > 3_600_000L

    override fun destroy() {
        destroyed = true
    }

    // A plain full-screen dialog; a tap is a click, closing it rewards (onClose) and closes.
    internal fun showScreen(onClose: () -> Unit) {
        if (hasExpired()) return listener?.onAdError(AdError(if (destroyed) 802 else 800, "Ad is not available")) ?: Unit
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(View(context).apply { setOnClickListener { listener?.onAdClicked() } })
        dialog.setOnDismissListener { onClose(); listener?.onAdClosed() }
        dialog.show()
        listener?.onAdOpened()
        listener?.onAdDisplayed()
        destroyed = true
    }
}
