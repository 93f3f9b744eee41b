/*
 * Builds the view for a native ad shown over the whole screen. A dimmed FrameLayout root holds a
 * vertical column with two parts: a header strip (app icon, app label and an arrow) and a white
 * rounded card that takes the remaining height and holds a NativeAdView. Sizes are converted from
 * dp to pixels with the display density, and horizontal insets are fractions of the screen width.
 * The arrow starts disabled and is handed to a NativeAdActionRunner posted after loadTimeout
 * milliseconds. createNativeView returns the root.
 */
package com.velvovik.internal.content.nativead

import ads.AdSize2 as AdSize
import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.sdk.base.SdkBase
import com.velvovik.sdk.nativead.NativeAdView
import com.unity3d.player.R

class NativeLayoutAd(
    activity: Activity?,
    request: AbstractNativeAd,
    loadTimeout: Long,
    adLabel: Int
) : NativeAdBase(activity, request, loadTimeout, adLabel) {

    override fun createNativeView(): View {
        val context = context
        val metrics = context.resources.displayMetrics

        val overallContainerView = FrameLayout(getContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Alpha 70 of 255 gives black at about 27% opacity behind the ad.
            setBackgroundColor(Color.argb(70, 0, 0, 0))
        }

        val containerOfAllView = LinearLayout(getContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        }

        val density = metrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.75, 6 dp is 10.5
        // and becomes 11 rather than 10.
        val indentVertical = (6 * density + 0.5f).toInt()
        // At 1080 px screen width this is 162 px; it becomes the header's left margin and is
        // subtracted from the header's width.
        val indentHorizontal = (metrics.widthPixels * 0.15f).toInt()

        val cornerRadius = (18 * density + 0.5f).toInt().toFloat()
        // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the left corners are rounded.
        val corners = floatArrayOf(
            cornerRadius, cornerRadius,
            0f, 0f,
            0f, 0f,
            cornerRadius, cornerRadius
        )
        val headerBackground = GradientDrawable().apply {
            setColor(Color.argb(235, 245, 245, 245))
            cornerRadii = corners
        }

        val headerView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            background = headerBackground

            val paddingEdge = (12 * density + 0.5f).toInt()
            val paddingVertical = (10 * density + 0.5f).toInt()
            val paddingTrailingIcon = (4 * density + 0.5f).toInt()
            // Right padding is small because the arrow brings its own left and right margins.
            setPadding(paddingEdge, paddingVertical, paddingTrailingIcon, paddingVertical)
        }

        val application = context.applicationInfo
        // A failed icon lookup is swallowed, and the header is built without the icon.
        try {
            val appIcon = context.packageManager.getApplicationIcon(application)
            val iconView = ImageView(context).apply {
                setImageDrawable(appIcon)

                val iconSize = (22 * density + 0.5f).toInt()
                layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).also {
                    it.rightMargin = (10 * density + 0.5f).toInt()
                }
            }
            headerView.addView(iconView)
        } catch (_: Throwable) {
        }

        // A failed label lookup leaves the title empty.
        val appName = try {
            context.packageManager.getApplicationLabel(application).toString()
        } catch (_: Throwable) {
            ""
        }

        val titleView = TextView(context).apply {
            text = appName
            setTextColor(Color.BLACK)
            textSize = 16f
            maxLines = 1
            // Zero width with weight 1 gives the title all space left over after the icon and
            // arrow, so the arrow is pushed to the end.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
        }
        headerView.addView(titleView)

        val clickColor = Color.rgb(26, 115, 232)

        val arrowIcon = ImageView(context).apply {
            setImageResource(R.drawable.cas_ip_ic_arrow_right)
            setColorFilter(clickColor, PorterDuff.Mode.SRC_IN)
            // The arrow starts disabled; the runner posted below receives it together with the
            // header.
            isEnabled = false

            // On a 1080 px wide screen this keeps the arrow 108 px from the right edge.
            val indentRightIcon = (metrics.widthPixels * 0.1f).toInt()
            val iconSize = (26 * density + 0.5f).toInt()
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).also {
                it.leftMargin = (8 * density + 0.5f).toInt()
                it.rightMargin = indentRightIcon
            }
        }
        headerView.addView(arrowIcon)

        // loadTimeout is a Long narrowed to Int for the delay, so a value beyond Int range wraps.
        SdkBase.postDelayed(
            loadTimeout.toInt(),
            NativeAdActionRunner(0, this, arrowIcon, headerView)
        )

        // At 1080 px: 1080 − 162 = 918 px wide, placed after a 162 px left margin, so the header
        // ends at the right edge.
        val headerWidth = metrics.widthPixels - indentHorizontal
        headerView.layoutParams = LinearLayout.LayoutParams(
            headerWidth, LinearLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.setMargins(indentHorizontal, 0, 0, indentVertical)
        }

        val containerViewCornerRadius = (14 * density + 0.5f).toInt().toFloat()
        val nativeViewBackground = GradientDrawable().apply {
            setCornerRadius(containerViewCornerRadius)
            setColor(Color.WHITE)
        }

        // Zero height with weight 1 makes the card fill the column below the header.
        val nativeContainerView = FrameLayout(getContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f
            )
            background = nativeViewBackground
            // Clipping to the outline keeps the ad content inside the card's 14 dp rounded
            // corners.
            clipToOutline = true
        }

        val nativeView = NativeAdView(getContext()).apply {
            // The template size is the screen in dp: 1080×2400 px at density 2.75 gives 392×872.
            setAdTemplateSize(
                AdSize.fromDimensions(
                    (metrics.widthPixels / density).toInt(),
                    (metrics.heightPixels / density).toInt()
                )
            )
            renderer.bindAd(this, this@NativeLayoutAd.nativeAd, 0)

            // No 0.5 is added here, so the padding is truncated, not rounded.
            val indent = (5 * density).toInt()
            setPadding(indent, indent, indent, indent)
        }

        nativeContainerView.addView(
            nativeView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Adding the header first places it above the card in the vertical column.
        containerOfAllView.addView(headerView)
        containerOfAllView.addView(nativeContainerView)
        overallContainerView.addView(containerOfAllView)
        return overallContainerView
    }

}
