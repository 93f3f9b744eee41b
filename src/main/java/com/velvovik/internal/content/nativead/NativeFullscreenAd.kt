package com.velvovik.internal.content.nativead

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.sdk.base.SdkBase
import com.velvovik.sdk.nativead.NativeAdView

/** A native ad on a full screen; its close button appears after loadTimeout ms. */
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
        val close = TextView(context).apply {
            text = "\u2715"
            textSize = 22f
            visibility = View.INVISIBLE
            setOnClickListener { dismiss() }
        }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        SdkBase.postDelayed(loadTimeout.toInt(), Runnable { close.visibility = View.VISIBLE })
        return root
    }
}
