/*
 * Composable callback that renders the stored web view with its state and settings through
 * AdWebViewRendererKt.RenderWebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RenderSettings;

import functions.CoroutineFunction;

import runtime.Composer;

import stdlib.Unit;

import uicore.AdState;

public final class WebViewContentLambda implements CoroutineFunction {
    public final int flags;
    public final AdState state;
    public final RenderSettings settings;
    public final WebView webView;

    public WebViewContentLambda(WebView webView, AdState adWebViewState, RenderSettings renderSettings, int flags) {
        this.webView = webView;
        this.state = adWebViewState;
        this.settings = renderSettings;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // ORs 1 into the stored flags before passing them on; for example, flags 6 become 7, and
        // odd flags stay unchanged.
        AdWebViewRendererKt.RenderWebView(this.webView, this.state, this.settings, composer, this.flags | 1);
        return Unit.INSTANCE;
    }
}
