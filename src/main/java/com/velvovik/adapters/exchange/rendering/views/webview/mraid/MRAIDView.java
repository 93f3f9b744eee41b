package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * The container of an MRAID creative: its web view, the screen geometry it reports to the
 * creative's mraid.js, and the queue of requests the creative made.
 */
public class MRAIDView extends FrameLayout {

    /** Screen, root view, current and default ad rectangles, in pixels and in dips. */
    public static final class ScreenMetrics {
        public final Rect screenRectPx = new Rect();
        public final Rect screenRectDips = new Rect();
        public final Rect rootViewRectPx = new Rect();
        public final Rect rootViewRectDips = new Rect();
        public final Rect currentAdRectPx = new Rect();
        public final Rect currentAdRectDips = new Rect();
        public final Rect defaultAdRectPx = new Rect();
        public final Rect defaultAdRectDips = new Rect();
        public Rect maxSizeRect = new Rect();
        private final float density;

        public ScreenMetrics(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        public void convertToDips(Rect px, Rect dips) {
            dips.set(Math.round(px.left / density), Math.round(px.top / density),
                    Math.round(px.right / density), Math.round(px.bottom / density));
        }
    }

    /** Runs script in the creative's web view. */
    public static final class JsExecutor {
        private final WebView webView;

        public JsExecutor(WebView webView) {
            this.webView = webView;
        }

        public void executeJs(String script) {
            webView.evaluateJavascript(script, null);
        }
    }

    public final ScreenMetrics screenMetrics;
    public final JsExecutor jsExecutor;
    public final MraidRequestQueue requestQueue = new MraidRequestQueue();
    /** The view the ad is in now (expanded or resized), and the one it was placed in. */
    public View currentView;
    public View defaultView;

    public MRAIDView(Context context, WebView webView) {
        super(context);
        screenMetrics = new ScreenMetrics(context);
        jsExecutor = new JsExecutor(webView);
        addView(webView);
        currentView = this;
        defaultView = this;
    }

    /** The content view of the window the ad is attached to, null while detached. */
    public View findRootView() {
        if (!isAttachedToWindow()) return null;
        View content = getRootView().findViewById(android.R.id.content);
        return content != null ? content : getRootView();
    }
}
