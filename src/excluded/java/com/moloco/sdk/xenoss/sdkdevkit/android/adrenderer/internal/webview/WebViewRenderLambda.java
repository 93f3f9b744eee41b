/*
 * Composable callback that captures the parameters of an ad policy web view screen and replays
 * them into WebViewAdScreens.showAdPolicyWebView on every invocation. These include event,
 * dismiss, retry and measure callbacks, a timeout in milliseconds, a scale, a visibility flag and
 * insets.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RenderSettings;

import flow.Insets;

import functions.Action2;
import functions.Consumer;
import functions.CoroutineFunction;
import functions.Provider2;

import runtime.Composer;
import runtime.RenderOptions;

import stdlib.Unit;

import uicore.AdState;

public final class WebViewRenderLambda implements CoroutineFunction {
    public final WebView webView;
    public final int mode;
    public final RenderOptions options;
    public final Provider2 onDismiss;
    public final Consumer onEvent;
    public final Provider2 onRetry;
    public final AdState renderState;
    /**
     * Timeout in milliseconds, passed through unchanged.
     */
    public final long timeoutMillis;
    public final Action2 onMeasure;
    public final RenderSettings settings;
    public final float scale;
    public final boolean visible;
    public final Insets insets;

    public WebViewRenderLambda(WebView webView, int mode, RenderOptions options, Consumer onEvent,
                               Provider2 onDismiss, Provider2 onRetry, AdState renderState, long timeoutMillis,
                               Action2 onMeasure, RenderSettings settings,
                               float scale, boolean visible, Insets insets, int changedFlags) {
        this.webView = webView;
        this.mode = mode;
        this.options = options;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.renderState = renderState;
        this.timeoutMillis = timeoutMillis;
        this.onMeasure = onMeasure;
        this.settings = settings;
        this.scale = scale;
        this.visible = visible;
        this.insets = insets;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();

        // Arguments keep the constructor's order, so a reordering on one side must be matched on
        // the other; the composer comes from the first argument and the flag value is the fixed
        // 385, while the Integer argument is only unboxed and throws on null.
        WebViewAdScreens.showAdPolicyWebView(this.webView, this.mode, this.options, this.onEvent, this.onDismiss, this.onRetry, this.renderState,
                this.timeoutMillis, this.onMeasure, this.settings, this.scale, this.visible, this.insets, (Composer) obj, 385);
        return Unit.INSTANCE;
    }
}
