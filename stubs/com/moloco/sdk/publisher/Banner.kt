// Stand-in for the Moloco SDK's banner: a plain view that loads from a bid response, reports its show
// when attached and its clicks.
package com.moloco.sdk.publisher

import android.content.Context
import android.widget.FrameLayout

sealed class BannerAdSize {
    object Standard : BannerAdSize()
    object Tablet : BannerAdSize()
    object MREC : BannerAdSize()
    class InlineAdaptive(val width: Int) : BannerAdSize()
    class AnchoredAdaptive(val width: Int) : BannerAdSize()
}

class Banner internal constructor(context: Context, adUnitId: String, val size: BannerAdSize,
                                  private val loader: BidLoad = BidLoad(adUnitId)) : FrameLayout(context), AdLoad by loader {
    private var showListener: BannerAdShowListener? = null

    init {
        setOnClickListener { loader.ad?.let { showListener?.onAdClicked(it) } }
    }

    fun setAdShowListener(listener: BannerAdShowListener?) {
        showListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loader.ad?.let { showListener?.onAdShowSuccess(it) }
    }

    fun destroy() {
        loader.ad = null
        showListener = null
    }
}
