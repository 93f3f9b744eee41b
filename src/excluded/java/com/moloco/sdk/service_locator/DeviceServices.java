/*
 * Provides device-level services through lazily built singletons, plus a helper that wraps the
 * application context in a new AdRendererContext. The getters create the context holder and the
 * SDK core the first time they are read.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.pi;
import com.ironsource.qi;
import com.ironsource.rh;
import com.ironsource.ri;
import com.ironsource.si;
import com.moloco.sdk.internal.SdkCore;
import com.moloco.sdk.internal.android_context.ApplicationContextHolder;
import com.moloco.sdk.internal.services.ContextHolderService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class DeviceServices {
  @NotNull
  public static AdRendererContext createAndroidContext() {
    // Not cached: each call makes a new AdRendererContext, unlike the Lazy fields below.
    return new AdRendererContext(ApplicationContextHolder.getContext(null));
  }

  @NotNull
  public static final Lazy contextHolder = LazyKt.lazy(new pi(4));

  @NotNull
  public static final Lazy eventsService = LazyKt.lazy(new qi(3));

  @NotNull
  public static final Lazy sdkRuntime = LazyKt.lazy(new ri(3));

  @NotNull
  public static final Lazy sdkCore = LazyKt.lazy(new rh(4));

  @NotNull
  public static final Lazy lifecycleTracker = LazyKt.lazy(new si(2));

  @NotNull
  public static ContextHolderService getContextHolder() {
    return (ContextHolderService) contextHolder.getValue();
  }

  @NotNull
  public static SdkCore getSdkCore() {
    // The first call runs the sdkCore factory under the Lazy's lock; later calls reuse that
    // result.
    return (SdkCore) sdkCore.getValue();
  }
}
