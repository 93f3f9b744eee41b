/*
 * Renders one piece of UI for each ad state and is called with the state, a composer and an int of
 * change flags. Idle, Loading and a null state add nothing of their own. Ready shows a
 * VastProgressIndicator for the state's progress, and Failed builds a SkippableAdViewFactory from
 * the eight fields captured at construction and hands it to p_2.a. Any other state type throws
 * ml.j_2. Each branch pairs its composer.p calls with the same number of composer.B calls, and
 * keeps that pairing even before throwing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdStates;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastProgressIndicator;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ServiceMessages;

import g2.p_2;

import j0.c0_2;
import j0.c0_2$b;
import j0.h_2;

import bm.l_2;
import bm.q_2;

import ml.b0_2;

import pm.x0_2;

public final class AdStateContent implements q_2 {
  public final l_2<ServiceMessages.Category.Message, b0_2> onMessage;
  public final AdRendererConfig adRendererConfig;
  public final bm.a_2<b0_2> onReady;
  public final FullscreenAdViewFactory fullscreenAdViewFactory;
  public final x0_2<Boolean> visibleState;
  public final int viewId;
  public final bm.a_2<b0_2> onDismiss;
  public final WebView webView;

  public AdStateContent(int viewId, WebView webView, bm.a_2 onReady, bm.a_2 onDismiss, l_2 onMessage, AdRendererConfig adRendererConfig, FullscreenAdViewFactory fullscreenAdViewFactory, x0_2 visibleState) {
    this.fullscreenAdViewFactory = fullscreenAdViewFactory;
    this.webView = webView;
    this.viewId = viewId;
    this.visibleState = visibleState;
    this.onMessage = onMessage;
    this.onReady = onReady;
    this.onDismiss = onDismiss;
    this.adRendererConfig = adRendererConfig;
  }

  @Override
  public Object invoke(Object obj, Object obj2, Object obj3) {
    VastAdStates.State state = (VastAdStates.State) obj;
    h_2 composer = (h_2) obj2;
    // Flag example: with changed = 16, changed & 6 is zero, so 2 is ORed in when composer.C(state)
    // is false, giving 18. 18 & 0x13 is 18, so the branch skips if composer.g() is true. With
    // changed = 0 the value becomes 2, which never equals 18, so the state is always rendered.
    int changed = ((Number) obj3).intValue();
    // Skip when the state is unchanged and the composer allows skipping
    if ((((changed & 6) == 0 ? changed | (composer.C(state) ? 4 : 2) : changed) & 0x13) == 18 && composer.g()) {
      composer.x();
    } else {
      c0_2$b composeMarker = c0_2.a_5;
      if (state instanceof VastAdStates.State.Idle) {
        composer.p(1828522999);
        composer.B();
      } else if (state instanceof VastAdStates.State.Loading) {
        composer.p(1828585495);
        composer.B();
      } else if (state instanceof VastAdStates.State.Ready) {
        composer.p(-1880673267);
        VastProgressIndicator.show(((VastAdStates.State.Ready) state).progress, null, null, a0.w0_2.a(u0.h_2.a_2.c), composer, 3504);
        composer.B();
      } else if (state instanceof VastAdStates.State.Failed) {
        composer.p(-1880663763);
        composer.p(-1880662328);
        // Using | rather than || makes every composer.C and composer.c call run even after one of
        // them returns true. viewId, an int, goes through composer.c.
        boolean inputsChanged = composer.C(this.fullscreenAdViewFactory) | composer.C(this.webView) | composer.c(this.viewId) | composer.C(this.visibleState) | composer.C(this.onMessage) | composer.C(this.onReady) | composer.C(this.onDismiss) | composer.C(this.adRendererConfig);
        Object obj4 = composer.q();
        // The object from composer.q() is reused unless an input changed or it is the h_2.a_2.a
        // marker. In that case a new factory replaces it through composer.l, so the factory is
        // rebuilt only when its inputs differ.
        if (inputsChanged || obj4 == h_2.a_2.a) {
          FullscreenAdViewFactory adViewFactory = this.fullscreenAdViewFactory;
          WebView view = this.webView;
          int id = this.viewId;
          x0_2<Boolean> visibleState = this.visibleState;
          l_2<ServiceMessages.Category.Message, b0_2> onMessage = this.onMessage;
          bm.a_2<b0_2> onReady = this.onReady;
          bm.a_2<b0_2> onDismiss = this.onDismiss;
          AdRendererConfig adRendererConfig = this.adRendererConfig;
          SkippableAdViewFactory skippableAdViewFactory = new SkippableAdViewFactory(id, view, onReady, onDismiss, onMessage, adRendererConfig, adViewFactory, visibleState);
          obj4 = skippableAdViewFactory;
          composer.l(skippableAdViewFactory);
        }
        l_2 viewFactory = (l_2) obj4;
        composer.B();
        p_2.a(viewFactory, null, null, composer, 0, 6);
        composer.B();
      } else {
        if (state != null) {
          composer.p(-1880678788);
          composer.B();
          // Any State subclass not matched above is rejected here, after its matching composer.B
          // call, so only the four known states and null render.
          throw new ml.j_2();
        }
        composer.p(1829836035);
        composer.B();
      }
    }
    return b0_2.a;
  }
}
