/*
 * Builds the full-screen native ad layout: a white root holding a NativeAdView sized to the whole
 * display in dips. A 32dp countdown label and a hidden close button are stacked in the top end
 * corner. The countdown timer is created and started with the layout and kept in countdownTimer,
 * which the base dialog cancels on dismiss.
 */
package com.velvovik.internal.content.nativead

import ads.AdSize2
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.sdk.nativead.NativeAdView

/** Full-screen native ad: the ad fills the screen; the close button appears when the countdown of loadTimeout ends. */
class NativeFullscreenAd(
    activity: Activity?,
    ad: AbstractNativeAd,
    loadTimeout: Long,
    themeRes: Int
) : NativeAdBase(activity, ad, loadTimeout, themeRes) {

    override fun createNativeView(): View {
        val metrics = context.resources.displayMetrics
        val density = metrics.density
        val root = FrameLayout(context).apply { setBackgroundColor(Color.WHITE) }
        val nativeView = NativeAdView(context).apply {
            // Pixels are divided by density to get dips; for example, 1080x2340 px at density 2.75
            // gives a 392x850 template.
            setAdTemplateSize(AdSize2.fromDimensions((metrics.widthPixels / density).toInt(), (metrics.heightPixels / density).toInt()))
            renderer.bindAd(this, nativeAd, 1)
        }
        root.addView(nativeView, FrameLayout.LayoutParams(-1, -1))

        // 32dp converted to px and rounded: at density 2.75, 32*2.75+0.5 = 88.5, giving 88 px.
        val size = (32 * density + 0.5f).toInt()
        val corner = FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END)
        val countdownView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.argb(160, 0, 0, 0))
        }
        val closeView = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(Color.argb(160, 0, 0, 0))
            visibility = View.GONE
            // The dialog is the click listener, and its onClick dismisses it.
            setOnClickListener(this@NativeFullscreenAd)
        }
        root.addView(countdownView, corner)
        // A copy of the corner params puts the close button exactly over the countdown label.
        root.addView(closeView, FrameLayout.LayoutParams(corner))
        countdownTimer = NativeCountdownTimer(countdownView, closeView, this, loadTimeout).also { it.start() }
        return root
    }
}
