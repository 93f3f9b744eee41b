/*
 * Assembles an EventsService from services held in the other locator classes and three lazy
 * singletons declared here. Each call builds a new EventsService, but its dependencies are the
 * shared Lazy values, so two services created this way use the same instances.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.xi;
import com.ironsource.yi;
import com.ironsource.zi;
import com.moloco.sdk.internal.services.RetryPolicy;
import com.moloco.sdk.internal.services.RuntimeInfoService;
import com.moloco.sdk.internal.services.ScreenInfoService;
import com.moloco.sdk.internal.services.events.EventsService;
import com.moloco.sdk.internal.services.proto.ProtoEncoder;
import com.moloco.sdk.internal.services.usertracker.UserTrackerService;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdDataService;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class EventServices {
  @NotNull
  public static final Lazy clientInfo = LazyKt.lazy(new xi(3));
  @NotNull
  public static final Lazy sessionTracker = LazyKt.lazy(new yi(3));
  @NotNull
  public static final Lazy dataStore = LazyKt.lazy(new zi(3));

  @NotNull
  public static EventsService createEventsService() {
    // Each cast must match what that Lazy's factory yields: requestBuilder must give a
    // ScreenInfoService and DeviceServices.eventsService a ProtoEncoder, or construction fails
    // with ClassCastException.
    return new EventsService(
      ApiServices.getSessionService(),
      (RetryPolicy) PersistenceServices.retryPolicy.getValue(),
      ApiServices.getStorageService(),
      (ScreenInfoService) ApiServices.requestBuilder.getValue(),
      (UserTrackerService) sessionTracker.getValue(),
      (RuntimeInfoService) DeviceServices.sdkRuntime.getValue(),
      (ProtoEncoder) DeviceServices.eventsService.getValue(),
      (AdDataService) dataStore.getValue());
  }
}
