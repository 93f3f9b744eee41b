/*
 * Embeds a given WebView in Compose and ties its lifecycle to the composition. WebViewLambda
 * selector 0 wraps the WebView for AndroidView, and an optional overlay is drawn after it.
 * WebViewEffectLambda selector 0 supplies the DisposableEffect body, and both lambdas are
 * remembered per WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewOverlay

/**
 * The suppression covers casting the untyped Function1 objects to the lambda types that
 * AndroidView and DisposableEffect require.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RenderWebView(
    webView: WebView,
    modifier: Modifier?,
    overlay: WebViewOverlay?,
) {
    // Render the native WebView and overlay.
    AndroidView(
        factory = (remember(webView) { WebViewLambda(webView, 0) } as (Context) -> View),
        modifier = modifier ?: Modifier,
    )
    overlay?.Content { }

    // Handle WebView lifecycle.
    DisposableEffect(
        webView,
        (remember(webView) { WebViewEffectLambda(webView, 0) } as DisposableEffectScope.() -> DisposableEffectResult),
    )
}
