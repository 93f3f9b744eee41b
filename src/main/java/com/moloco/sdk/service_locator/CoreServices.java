/*
 * Holds core SDK services as lazy singletons, with getters that cast the init and error services
 * to BidExtras and ErrorReporter. The crash-reporting limits are a Tunables lambda rather than a
 * Lazy, so later config changes show up on the next read.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.vj;
import com.ironsource.wi;
import com.ironsource.xi;
import com.ironsource.yi;
import com.ironsource.zi;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.Tunables;
import com.moloco.sdk.internal.error.crash.CrashReportConfigKtKt;
import com.moloco.sdk.internal.error.crash.CrashReportingTunables;
import com.moloco.sdk.internal.services.BidExtras;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class CoreServices {
  @NotNull
  public static final Lazy stateStore = LazyKt.lazy(new wi(2));

  @NotNull
  public static final Lazy networkLayer = LazyKt.lazy(new vj(1));

  @NotNull
  public static final Lazy initService = LazyKt.lazy(new xi(2));

  @NotNull
  public static final Lazy errorHandler = LazyKt.lazy(new yi(2));

  @NotNull
  public static final Lazy eventLogger = LazyKt.lazy(new zi(2));

  /** The crash-reporting limits, read from the remote config on each use. */
  @NotNull
  public static final Tunables<CrashReportingTunables> crashReportConfig =
      () -> CrashReportConfigKtKt.crashReportingLimits(ConfigServices.getConfigService());

  /**
   * The getter named for the init service returns its value cast to BidExtras; if its factory
   * yields another type, this fails with ClassCastException.
   */
  @NotNull
  public static BidExtras getInitService() {
    return (BidExtras) initService.getValue();
  }

  @NotNull
  public static ErrorReporter getErrorHandler() {
    return (ErrorReporter) errorHandler.getValue();
  }
}
