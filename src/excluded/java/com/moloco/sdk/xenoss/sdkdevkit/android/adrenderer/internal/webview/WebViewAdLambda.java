/*
 * Composable callback that stores everything the VAST ad screen needs and forwards all of it to
 * WebViewAdScreens.showVastAdScreen on every invocation. The composer arrives as the first
 * argument. The second argument is only unboxed as an Integer, so a null value there throws.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd;

import composition.ViewState;

import functions.Action2;
import functions.Consumer;
import functions.CoroutineFunction;
import functions.Provider2;

import runtime.Composer;

import stdlib.Unit;

public final class WebViewAdLambda implements CoroutineFunction {
    public final Activity activity;
    public final VastAd adObject;
    public final ViewState state;
    public final WebView webView;
    public final Provider2 onDismiss;
    public final int flags;
    public final Consumer onEvent;
    public final Provider2 onClick;
    public final FullscreenAdViewFactory settings;
    public final AdRendererConfig adRenderer;
    public final Action2 onMeasure;

    public WebViewAdLambda(Activity activity, VastAd adObject, WebView webView, int flags, Consumer onEvent, Provider2 onClick, FullscreenAdViewFactory settings, AdRendererConfig adRenderer, Action2 onMeasure, ViewState adObjectState, Provider2 onDismiss, int changedFlags) {
        this.activity = activity;
        this.adObject = adObject;
        this.webView = webView;
        this.flags = flags;
        this.onEvent = onEvent;
        this.onClick = onClick;
        this.settings = settings;
        this.adRenderer = adRenderer;
        this.onMeasure = onMeasure;
        this.state = adObjectState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();

        // Passes the fixed value 24577 instead of the Integer argument, so showVastAdScreen
        // receives the same flag value every time.
        WebViewAdScreens.showVastAdScreen(this.activity, this.adObject, this.webView, this.flags, this.onEvent, this.onClick, this.settings, this.adRenderer,
                this.onMeasure, this.state, this.onDismiss, (Composer) obj, 24577);
        return Unit.INSTANCE;
    }
}
