/*
 * Gathers the inputs for WebViewAdScreens.showAdPolicyWebView and calls it once per invocation
 * that is not skipped. A WebViewClientFactory, used as a WebViewBridge, is made once and kept
 * across invocations through composer.q and composer.l. Its create(webView) result is passed on as
 * webViewEvents and is rebuilt only when the web view changes. A local visibility holder is seeded
 * once from visibleState, and an AdLoadContext over both is handed to w0_2.c. The content lambda
 * is invoked to get a decoration value, which is passed to the screen together with the captured
 * fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.service_locator.DeviceServices;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererSettings;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewBridge;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewClientFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ServiceMessages;

import j0.c0_2;
import j0.c0_2$b;
import j0.h_2;
import j0.h_2$a_2$a;
import j0.k3_2;
import j0.o1_2;
import j0.w0_2;
import j0.z2_2;

import ml.b0_2;

import pm.x0_2;

public final class WebViewContent implements bm.p_2 {
  public final AdRendererSettings adRendererSettings;
  public final int viewId;
  public final x0_2<Boolean> visibleState;
  public final long durationMillis;
  public final WebView webView;
  public final bm.a_2<b0_2> onReady;
  public final f2.d_2 density;
  public final bm.p_2<h_2, Integer, bm.c_2<a0.m_2, Boolean, Boolean, bm.a_2<b0_2>, bm.l_2<? super ServiceMessages.Category.Message, b0_2>, Boolean, ml.t_2, ml.t_2, bm.a_2<b0_2>, h_2, Integer, b0_2>> content;
  public final boolean fullScreen;
  public final bm.a_2<b0_2> onDismiss;
  public final bm.l_2<ServiceMessages.Category.Message, b0_2> onMessage;

  public WebViewContent(WebView webView, x0_2<Boolean> visibleState, int viewId,
      bm.l_2<? super ServiceMessages.Category.Message, b0_2> onMessage, bm.a_2<b0_2> onReady,
      bm.a_2<b0_2> onDismiss, long durationMillis,
      bm.p_2<? super h_2, ? super Integer, ? extends bm.c_2<? super a0.m_2, ? super Boolean, ? super Boolean, ? super bm.a_2<b0_2>, ? super bm.l_2<? super ServiceMessages.Category.Message, b0_2>, ? super Boolean, ? super ml.t_2, ? super ml.t_2, ? super bm.a_2<b0_2>, ? super h_2, ? super Integer, b0_2>> content,
      AdRendererSettings adRendererSettings, f2.d_2 density, boolean fullScreen) {
    this.webView = webView;
    this.visibleState = visibleState;
    this.viewId = viewId;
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
    // Skips only when the low two flag bits equal 2 and composer.g() returns true. For example,
    // flags 2 with g() true skip, while flags 0 or 3 always render.
    if ((((Number) obj2).intValue() & 3) == 2 && composer.g()) {
      composer.x();
    } else {
      c0_2$b composeMarker = c0_2.a_5;
      composer.p(1335704684);
      Object obj3 = composer.q();
      h_2$a_2$a empty = h_2.a_2.a;
      if (obj3 == empty) {
        ml.p_2 contextHolderLazy = DeviceServices.contextHolderLazy;
        obj3 = new WebViewClientFactory();
        composer.l(obj3);
      }
      WebViewBridge webViewBridge = (WebViewBridge) obj3;
      composer.B();
      composer.p(1335709510);
      WebView webView = this.webView;
      boolean webViewChanged = composer.C(webView);
      Object obj6 = composer.q();
      // Keyed on the web view: a different WebView makes composer.C true, so create runs again and
      // the old events object is replaced.
      if (webViewChanged || obj6 == empty) {
        obj6 = webViewBridge.create(webView);
        composer.l(obj6);
      }
      pm.h_2 webViewEvents = (pm.h_2) obj6;
      composer.B();
      composer.p(1335714159);
      Object obj8 = composer.q();
      x0_2<Boolean> visibleState = this.visibleState;
      // Created only while nothing is stored yet, from the value visibleState holds at that
      // moment. Later invocations reuse it even if visibleState has changed since.
      if (obj8 == empty) {
        obj8 = z2_2.b(visibleState.getValue(), k3_2.a);
        composer.l(obj8);
      }
      o1_2 visible = (o1_2) obj8;
      composer.B();
      b0_2 unit = b0_2.a;
      composer.p(1335717996);
      boolean effectInputsChanged = composer.C(visible) | composer.C(visibleState);
      Object effectObj = composer.q();
      if (effectInputsChanged || effectObj == empty) {
        effectObj = new AdLoadContext(visible, visibleState, null);
        composer.l(effectObj);
      }
      bm.p_2 effect = (bm.p_2) effectObj;
      composer.B();
      // The key passed is unit, one constant value, while the block itself is rebuilt only when
      // visible or visibleState differs.
      w0_2.c(effect, composer, unit);
      Integer changedFlags = 0;
      // Flags of 0 are passed to the content lambda, and its result becomes the decoration
      // argument of showAdPolicyWebView.
      bm.c_2 decoration = this.content.invoke(composer, changedFlags);
      // 384 is the change-flag argument, and the slot between onDismiss and durationMillis is left
      // null here.
      WebViewAdScreens.showAdPolicyWebView(this.webView, this.viewId, visible, this.onMessage, this.onReady, this.onDismiss, null, this.durationMillis, decoration, this.adRendererSettings, this.density.c, this.fullScreen, webViewEvents, composer, 384);
    }
    return b0_2.a;
  }
}
