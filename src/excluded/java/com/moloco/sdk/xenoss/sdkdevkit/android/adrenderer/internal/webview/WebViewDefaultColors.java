/*
 * Supplies default ad UI colors: invoke calls AdUiDefaults.defaultColors with null and zero
 * arguments plus 255 and returns the resulting q0.a_2, ignoring the flag value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdUiDefaults;

import j0.c0_2;
import j0.c0_2$b;
import j0.h_2;

public final class WebViewDefaultColors implements bm.p_2 {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final WebViewDefaultColors INSTANCE = new WebViewDefaultColors();

  @Override
  public Object invoke(Object obj, Object obj2) {
    h_2 composer = (h_2) obj;
    ((Number) obj2).intValue();
    composer.p(-349315014);
    c0_2$b composeMarker = c0_2.a_5;
    q0.a_2 colors = AdUiDefaults.defaultColors(null, null, 0L, 0L, 0L, null, null, composer, 255);
    composer.B();
    return colors;
  }
}
