/*
 * Builds the fullscreen ad view by hosting WebViewScreen inside a view created from the context.
 * The factory fixes the countdown length and action handler once, and each createAdView call
 * supplies the per-ad WebView, state and callbacks. The skippable and non-skippable factories both
 * delegate here.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.compose.ui.platform.i1_2

import com.unity3d.player.R

import pm.x0_2

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig

/**
 * Factory for creating fullscreen ad views with specified configuration.
 */
internal class FullscreenAdViewFactory(
    val delayMillis: Long,
    val onAction: (Any?, Any?) -> Any?,
) {

    /**
     * delayMillis becomes the countdown length, while isSkippable and cornerRadius are passed
     * through unchanged, so the caller decides the skip behavior.
     */
    fun createAdView(
        context: Context,
        webView: WebView,
        viewId: Int,
        canClose: x0_2<Boolean>,
        onButtonRendered: (Int) -> Unit,
        countdownCallback: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        adData: AdRendererConfig,
        cornerRadius: f2.d_2,
        isSkippable: Boolean,
    ): View {
        return i1_2(context).apply {
            // Every view made here gets this same resource id.
            id = R.id.moloco_fullscreen_ad_view_id
            setContent {
                WebViewScreen(
                    webView = webView,
                    viewId = viewId,
                    canClose = canClose,
                    onButtonRendered = onButtonRendered,
                    countdownCallback = countdownCallback,
                    skipCloseButtonCallback = onCloseOrSkipButtonShown,
                    countDownMilliSeconds = delayMillis,
                    onAction = onAction,
                    adData = adData,
                    cornerRadius = cornerRadius,
                    isSkippable = isSkippable
                )
            }
        }
    }
}
