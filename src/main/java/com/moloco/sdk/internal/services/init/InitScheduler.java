/*
 * Schedules an init retry after a delay in milliseconds, either with just the delay or for a given
 * InitRequest.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitScheduler {

  @Nullable
  Unit scheduleRetry(long delayMillis);

  @Nullable
  Unit scheduleRetryWith(@NotNull InitRequest request, long delayMillis);
}
