/*
 * Exposes the config store as a lazily built singleton; the getter creates it on the first call
 * and casts it to ConfigStore.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.aj_2;
import com.moloco.sdk.internal.services.config.ConfigStore;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ConfigServices {
  @NotNull
  public static final Lazy configService = LazyKt.lazy(new aj_2(2));

  @NotNull
  public static ConfigStore getConfigService() {
    return (ConfigStore) configService.getValue();
  }
}
