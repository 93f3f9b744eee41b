// Stand-in for the Ogury SDK's banner: a plain view of the asked size that loads by unit id (and bid),
// reports an impression when attached and its clicks.
package com.ogury.ad

import android.content.Context
import android.widget.FrameLayout
import com.ogury.ad.common.OguryMediation

enum class OguryBannerAdSize(val width: Int, val height: Int) { SMALL_BANNER_320x50(320, 50), MREC_300x250(300, 250) }

interface OguryBannerAdViewListener {
    fun onAdLoaded(ad: OguryBannerAdView)
    fun onAdError(ad: OguryBannerAdView, error: OguryAdError)
    fun onAdImpression(ad: OguryBannerAdView)
    fun onAdClicked(ad: OguryBannerAdView)
    fun onAdClosed(ad: OguryBannerAdView)
}

class OguryBannerAdView(context: Context, private val adUnitId: String, val size: OguryBannerAdSize,
                        val mediation: OguryMediation) : FrameLayout(context) {
    private var listener: OguryBannerAdViewListener? = null
    private var loaded = false

    init {
        setOnClickListener { if (loaded) listener?.onAdClicked(this) }
    }

    fun setListener(listener: OguryBannerAdViewListener?) {
        this.listener = listener
    }

    /**
     * Reports success or failure before returning and makes no request, unlike the Ogury SDK,
     * which loads over the network and calls the listener later.
     */
    fun load(bid: String?) {
        val error = loadError(adUnitId, bid)
        loaded = error == null
        if (error == null) listener?.onAdLoaded(this) else listener?.onAdError(this, error)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loaded) listener?.onAdImpression(this)
    }

    fun destroy() {
        loaded = false
        listener = null
    }
}
