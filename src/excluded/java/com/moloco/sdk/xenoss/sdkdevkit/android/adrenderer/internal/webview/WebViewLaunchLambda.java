/*
 * Composable callback that holds a web view, its activity, a placeholder id, load, close and ready
 * callbacks and rendering settings. It passes all of them to WebViewAdScreens.showAdWebView each
 * time it is invoked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig;

import functions.Consumer;
import functions.CoroutineFunction;
import functions.Provider2;

import runtime.Composer;

import stdlib.Unit;

public final class WebViewLaunchLambda implements CoroutineFunction {
    public final Activity activity;
    public final WebView webView;
    public final int placeholderId;
    public final Consumer onLoad;
    public final Provider2 onClose;
    public final FullscreenAdViewFactory settings;
    public final AdRendererConfig adRenderer;
    public final Provider2 onReady;

    public WebViewLaunchLambda(Activity activity, WebView webView, int placeholderId, Consumer onLoad, Provider2 onClose, FullscreenAdViewFactory settings, AdRendererConfig adRenderer, Provider2 onReady, int changedFlags) {
        this.activity = activity;
        this.webView = webView;
        this.placeholderId = placeholderId;
        this.onLoad = onLoad;
        this.onClose = onClose;
        this.settings = settings;
        this.adRenderer = adRenderer;
        this.onReady = onReady;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();

        // The composer comes from the first argument, and the flag value is the fixed 12582913
        // rather than the Integer argument, whose only use is the unboxing above, which throws on
        // null.
        WebViewAdScreens.showAdWebView(this.activity, this.webView, this.placeholderId, this.onLoad, this.onClose, this.settings, this.adRenderer, this.onReady,
                (Composer) obj, 12582913);
        return Unit.INSTANCE;
    }
}
