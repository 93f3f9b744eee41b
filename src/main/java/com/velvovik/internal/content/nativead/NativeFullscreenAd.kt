package com.velvovik.internal.content.nativead

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.sdk.nativead.NativeAdView

/** A native ad on a full screen; its close button replaces a countdown of loadTimeout ms. */
class NativeFullscreenAd(
    activity: Activity?,
    ad: AbstractNativeAd,
    loadTimeout: Long,
    themeRes: Int
) : NativeAdBase(activity, ad, loadTimeout, themeRes) {

    override fun createNativeView(): View {
        val root = FrameLayout(context).apply { setBackgroundColor(Color.WHITE) }
        val adView = NativeAdView(context).apply { renderer.render(this, nativeAd, 0) }
        root.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        adView.clickableViews.forEach { it.setOnClickListener(this) }
        val corner = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        val countdown = TextView(context).apply { textSize = 18f }
        val close = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            visibility = View.GONE
            setOnClickListener { dismiss() }
        }
        root.addView(countdown, corner)
        root.addView(close, FrameLayout.LayoutParams(corner))
        countdownTimer = NativeCountdownTimer(countdown, close, this, loadTimeout).also { it.start() }
        return root
    }
}
