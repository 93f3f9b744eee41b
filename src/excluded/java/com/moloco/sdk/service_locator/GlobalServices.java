/*
 * Keeps SDK-wide globals: lazily built clock, analytics and preference singletons, plus a mutable
 * SdkInstance slot.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.mi;
import com.ironsource.zh;
import com.moloco.sdk.internal.SdkInstance;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlobalServices {

  @NotNull
  public static final GlobalServices INSTANCE = new GlobalServices();

  @NotNull
  public static final Lazy clock = LazyKt.lazy(new bj.e_2(3));

  @NotNull
  public static final Lazy analytics = LazyKt.lazy(new zh(2));

  /**
   * Volatile, so a write from one thread is seen by readers on others; null until something
   * assigns it.
   */
  @Nullable
  public static volatile SdkInstance sdkInstance;

  @NotNull
  public static final Lazy preferences = LazyKt.lazy(new mi(4));
}
