/*
 * Compose dispose handler that removes the web view from its parent ViewGroup when the effect
 * leaves composition.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;

public final class WebViewDisposable implements DisposableEffectResult {
    public final WebView webView;

    public WebViewDisposable(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void dispose() {
        ViewParent parent = webView.getParent();
        // Does nothing when the web view has no parent or its parent is not a ViewGroup, so a
        // second dispose call has no effect.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
    }
}
