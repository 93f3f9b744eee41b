/*
 * Wraps a WebViewContent in the ad theme. Each invocation that is not skipped builds a new
 * WebViewContent from the eleven captured fields, passes it through q0.d_2.b with a fixed key, and
 * hands the result to AdTheme.apply. No field is read except to forward it, in the order the
 * WebViewContent constructor takes them.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererSettings;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ServiceMessages;

import j0.c0_2$b;
import j0.h_2;

import ml.b0_2;

import pm.x0_2;

public final class WebViewScreen implements bm.p_2 {
  public final x0_2<Boolean> visibleState;
  public final long durationMillis;
  public final int viewId;
  public final WebView webView;
  public final bm.a_2<b0_2> onReady;
  public final f2.d_2 density;
  public final bm.p_2<h_2, Integer, bm.c_2<a0.m_2, Boolean, Boolean, bm.a_2<b0_2>, bm.l_2<? super ServiceMessages.Category.Message, b0_2>, Boolean, ml.t_2, ml.t_2, bm.a_2<b0_2>, h_2, Integer, b0_2>> content;
  public final boolean fullScreen;
  public final bm.a_2<b0_2> onDismiss;
  public final bm.l_2<ServiceMessages.Category.Message, b0_2> onMessage;
  public final AdRendererSettings adRendererSettings;

  public WebViewScreen(WebView webView, x0_2<Boolean> visibleState, int viewId,
      bm.l_2<? super ServiceMessages.Category.Message, b0_2> onMessage, bm.a_2<b0_2> onReady,
      bm.a_2<b0_2> onDismiss, long durationMillis,
      bm.p_2<? super h_2, ? super Integer, ? extends bm.c_2<? super a0.m_2, ? super Boolean, ? super Boolean, ? super bm.a_2<b0_2>, ? super bm.l_2<? super ServiceMessages.Category.Message, b0_2>, ? super Boolean, ? super ml.t_2, ? super ml.t_2, ? super bm.a_2<b0_2>, ? super h_2, ? super Integer, b0_2>> content,
      AdRendererSettings adRendererSettings, f2.d_2 density, boolean fullScreen) {
    this.webView = webView;
    this.visibleState = visibleState;
    this.viewId = viewId;
    // The wildcard-typed onMessage and content parameters are narrowed with unchecked casts so
    // they can be stored and forwarded with exact types. content is cast through the raw bm.p_2
    // first.
    this.onMessage = (bm.l_2<ServiceMessages.Category.Message, b0_2>) onMessage;
    this.onReady = onReady;
    this.onDismiss = onDismiss;
    this.durationMillis = durationMillis;
    this.content = (bm.p_2<h_2, Integer, bm.c_2<a0.m_2, Boolean, Boolean, bm.a_2<b0_2>, bm.l_2<? super ServiceMessages.Category.Message, b0_2>, Boolean, ml.t_2, ml.t_2, bm.a_2<b0_2>, h_2, Integer, b0_2>>) (bm.p_2) content;
    this.adRendererSettings = adRendererSettings;
    this.density = density;
    this.fullScreen = fullScreen;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    h_2 composer = (h_2) obj;
    // Same skip rule as WebViewContent: the low two flag bits must be 2 and composer.g() must
    // return true.
    if ((((Number) obj2).intValue() & 3) == 2 && composer.g()) {
      composer.x();
    } else {
      // The key -101529568 is the same literal on every invocation, while a fresh WebViewContent
      // is built each time this branch runs. AdTheme.apply gets false as its first argument and 48
      // as its flags.
      c0_2$b composeMarker = j0.c0_2.a_5;
      // Wraps the web view content in the ad theme
      AdTheme.apply(false, q0.d_2.b(composer, -101529568, new WebViewContent(
        this.webView,
        this.visibleState,
        this.viewId,
        this.onMessage,
        this.onReady,
        this.onDismiss,
        this.durationMillis,
        this.content,
        this.adRendererSettings,
        this.density,
        this.fullScreen
      )), composer, 48);
    }
    return b0_2.a;
  }
}
