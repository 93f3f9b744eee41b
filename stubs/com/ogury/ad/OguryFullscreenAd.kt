// Stand-in for the Ogury SDK's interstitial and rewarded ads: load by unit id (and bid), show as a plain
// full-screen dialog; a tap is a click, closing it rewards (rewarded) and closes.
package com.ogury.ad

import android.app.Dialog
import android.content.Context
import android.view.View
import com.ogury.ad.common.OguryMediation

abstract class OguryFullscreenAd internal constructor(private val context: Context, private val adUnitId: String) {
    var isLoaded = false
        private set

    // 0 loaded, 1 error, 2 impression, 3 clicked, 4 closed, 5 rewarded
    internal abstract fun on(event: Int, error: OguryAdError? = null)

    /**
     * Reports success or failure through on() before returning and makes no request, unlike the
     * Ogury SDK, which loads over the network and calls the listener later.
     */
    fun load(bid: String?) {
        val error = loadError(adUnitId, bid)
        isLoaded = error == null
        on(if (error == null) 0 else 1, error)
    }

    fun show() {
        if (!isLoaded) return on(1, OguryAdError(2200, "Ad not loaded", OguryAdError.Type.SHOW_ERROR))
        isLoaded = false
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(View(context).apply { setOnClickListener { on(3) } })
        dialog.setOnDismissListener { on(5); on(4) }
        dialog.show()
        on(2)
    }
}

interface OguryInterstitialAdListener {
    fun onAdLoaded(ad: OguryInterstitialAd)
    fun onAdError(ad: OguryInterstitialAd, error: OguryAdError)
    fun onAdImpression(ad: OguryInterstitialAd)
    fun onAdClicked(ad: OguryInterstitialAd)
    fun onAdClosed(ad: OguryInterstitialAd)
}

class OguryInterstitialAd(context: Context, adUnitId: String, val mediation: OguryMediation) : OguryFullscreenAd(context, adUnitId) {
    private var listener: OguryInterstitialAdListener? = null

    fun setListener(listener: OguryInterstitialAdListener?) {
        this.listener = listener
    }

    override fun on(event: Int, error: OguryAdError?) {
        val l = listener ?: return
        when (event) {
            0 -> l.onAdLoaded(this)
            1 -> l.onAdError(this, error!!)
            2 -> l.onAdImpression(this)
            3 -> l.onAdClicked(this)
            4 -> l.onAdClosed(this)
        }
    }
}

interface OguryRewardedAdListener {
    fun onAdLoaded(ad: OguryRewardedAd)
    fun onAdError(ad: OguryRewardedAd, error: OguryAdError)
    fun onAdImpression(ad: OguryRewardedAd)
    fun onAdClicked(ad: OguryRewardedAd)
    fun onAdClosed(ad: OguryRewardedAd)
    fun onAdRewarded(ad: OguryRewardedAd, reward: OguryReward)
}

class OguryRewardedAd(context: Context, private val adUnitId: String, val mediation: OguryMediation) : OguryFullscreenAd(context, adUnitId) {
    private var listener: OguryRewardedAdListener? = null

    fun setListener(listener: OguryRewardedAdListener?) {
        this.listener = listener
    }

    override fun on(event: Int, error: OguryAdError?) {
        val l = listener ?: return
        when (event) {
            0 -> l.onAdLoaded(this)
            1 -> l.onAdError(this, error!!)
            2 -> l.onAdImpression(this)
            3 -> l.onAdClicked(this)
            4 -> l.onAdClosed(this)
            5 -> l.onAdRewarded(this, OguryReward("reward", adUnitId.length.toString()))
        }
    }
}
