/*
 * Supplies a (Context) -> View that builds a non-skippable fullscreen ad view through a shared
 * FullscreenAdViewFactory. It holds every per-ad argument, so the caller only provides a Context.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView

import pm.x0_2

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig

/**
 * Factory for creating non-skippable ad views.
 */
internal class NonSkippableAdViewFactory(
    val viewId: Int,
    val webView: WebView,
    val onCloseOrSkipShown: () -> Unit,
    val onSkipAvailable: () -> Unit,
    val onButtonRendered: (Int) -> Unit,
    val adData: AdRendererConfig,
    val factory: FullscreenAdViewFactory,
    val canClose: x0_2<Boolean>,
) : (Context) -> View {

    override fun invoke(context: Context): View {
        // The countdown callback is a WebViewCallback over canClose and onSkipAvailable, and
        // onCloseOrSkipShown is passed straight through as the button-shown callback. isSkippable
        // is fixed to false.
        return factory.createAdView(
            context = context,
            webView = webView,
            viewId = viewId,
            canClose = canClose,
            onButtonRendered = onButtonRendered,
            countdownCallback = WebViewCallback(0, canClose, onSkipAvailable),
            onCloseOrSkipButtonShown = onCloseOrSkipShown,
            adData = adData,
            cornerRadius = defaultCornerRadius,
            isSkippable = false,
        )
    }
}
