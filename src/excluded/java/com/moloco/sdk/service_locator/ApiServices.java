/*
 * Holds process-wide services, each built by its factory object on first access to its Lazy and
 * reused afterwards. Two typed getters unwrap values, casting to AppInfoService and
 * DeviceInfoService; a value of another type fails with ClassCastException at that getter.
 */
package com.moloco.sdk.service_locator;

import app.dispatch2.j1_2;

import com.ironsource.ki_2;
import com.ironsource.li;
import com.moloco.sdk.internal.InternalServiceFactory;
import com.moloco.sdk.internal.services.AppInfoService;
import com.moloco.sdk.internal.services.DeviceInfoService;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ApiServices {
  /**
   * LazyKt.lazy defaults to synchronized initialization, so concurrent first reads still run the
   * factory only once.
   */
  @NotNull
  public static final Lazy sessionService = LazyKt.lazy(new j1_2(3));

  @NotNull
  public static final Lazy storageService = LazyKt.lazy(new cj.a_2(2));

  @NotNull
  public static final Lazy threadPool = LazyKt.lazy(new com.ironsource.environment.thread.e_2(2));

  @NotNull
  public static final Lazy requestBuilder = LazyKt.lazy(new InternalServiceFactory(2));

  @NotNull
  public static final Lazy sdkConfig = LazyKt.lazy(new ki_2(2));

  @NotNull
  public static final Lazy deviceInfo = LazyKt.lazy(new li(4));

  @NotNull
  public static final Lazy serviceBus = LazyKt.lazy(new bj.d_2(4));

  @NotNull
  public static AppInfoService getSessionService() {
    return (AppInfoService) sessionService.getValue();
  }

  @NotNull
  public static DeviceInfoService getStorageService() {
    return (DeviceInfoService) storageService.getValue();
  }
}
