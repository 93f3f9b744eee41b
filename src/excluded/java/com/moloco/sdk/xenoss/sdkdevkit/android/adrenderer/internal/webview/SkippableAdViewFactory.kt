/*
 * Supplies a (Context) -> View that builds a skippable fullscreen ad view through a shared
 * FullscreenAdViewFactory. It holds every per-ad argument, so the caller only provides a Context.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView

import pm.x0_2

import com.moloco.sdk.acm.services.CallbackAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig

/**
 * Factory for creating skippable ad views.
 */
internal class SkippableAdViewFactory(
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
        // The two callbacks trade places compared with the non-skippable factory:
        // onCloseOrSkipShown is wrapped in WebViewSwitchCallback for the countdown, and
        // onSkipAvailable goes through CallbackAdapter as the button-shown callback.
        return factory.createAdView(
            context = context,
            webView = webView,
            viewId = viewId,
            canClose = canClose,
            onButtonRendered = onButtonRendered,
            countdownCallback = WebViewSwitchCallback(0, canClose, onCloseOrSkipShown),
            onCloseOrSkipButtonShown = CallbackAdapter(onSkipAvailable, 2),
            adData = adData,
            cornerRadius = defaultCornerRadius,
            isSkippable = true,
        )
    }
}
