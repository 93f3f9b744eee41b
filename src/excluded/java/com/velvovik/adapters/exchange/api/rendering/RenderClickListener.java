/*
 * Dispatches clicks to one of four behaviours, chosen by the kind code fixed at construction, with
 * target cast to the type that kind expects. Kind 0 sets the renderer's state to 2 and reapplies
 * it. Kind 1 opens the browser's current WebView URL outside the app, logging through ExchangeLog
 * on failure. Kind 2 calls start on field q or r depending on the clicked view's id, and any other
 * kind passes the click to sb0.a.
 */
package com.velvovik.adapters.exchange.api.rendering;

import android.view.View;
import android.webkit.WebView;

import app.ads.helpers.AdMediationUtils;

import com.LormeLin.WarzoneCommander.R;
import com.velvovik.adapters.exchange.ExchangeLog;
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity;
import com.velvovik.adapters.exchange.rendering.views.browser.BrowserHost;
import com.velvovik.adapters.exchange.rendering.views.browser.BrowserView;

import g6.k_2;

import yads.sb0;

public final class RenderClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match what kind expects, otherwise the cast in onClick throws
     * ClassCastException only when the click arrives.
     */
    public final Object target;
    public final int kind;

    public RenderClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AdRenderer renderer = (AdRenderer) target;
                // The field is assigned before applyState is called, so that call runs after the
                // state has changed.
                renderer.state = 2;
                renderer.applyState();
                return;
            }
            case 1: {
                BrowserView browserView = (BrowserView) target;
                BrowserHost host = browserView.browserHost;
                String url = null;
                if (host != null) {
                    // The host's activity is assumed to be an AdBrowserActivity; url stays null
                    // when the host or its WebView is missing.
                    WebView webView = ((AdBrowserActivity) host.activity).webView;
                    if (webView != null) {
                        url = webView.getUrl();
                    }
                }
                // A null from any source (no host, no WebView, or getUrl returning null) is logged
                // instead of launched.
                if (url == null) {
                    ExchangeLog.logError("zr", "Open external link failed. url is null");
                } else {
                    // Launch failures are caught and logged so no exception escapes the click
                    // handler.
                    try {
                        AdMediationUtils.launchUrl(browserView.getContext(), url);
                    } catch (Exception exception) {
                        ExchangeLog.logError("zr", "Could not handle intent: " + url + " : ", exception);
                    }
                }
                return;
            }
            case 2: {
                k_2 wq = (k_2) target;
                // Called on every click of this kind before the id check, so views with other ids
                // get only this call.
                wq.g();
                if (view.getId() == R.id.exo_overflow_show) {
                    wq.q.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    wq.r.start();
                }
                return;
            }
            // Kinds 0 to 2 return early, so every other value lands here with the target and the
            // clicked view.
            default: {
                sb0.a((sb0) target, view);
            }
        }
    }
}
