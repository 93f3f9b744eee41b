/*
 * Keeps network and persistence services as lazy singletons. The getters cast the network client
 * to Ktor's HttpClient and the transport to PersistentTransport, while transportStore and
 * retryPolicy are read directly, the latter by EventServices.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.ti;
import com.ironsource.ui;
import com.ironsource.vi;
import com.ironsource.wi;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class PersistenceServices {
  @NotNull
  public static final Lazy networkClient = LazyKt.lazy(new ti(1));

  @NotNull
  public static final Lazy persistentTransport = LazyKt.lazy(new wi(3));

  @NotNull
  public static final Lazy transportStore = LazyKt.lazy(new vi(3));

  @NotNull
  public static final Lazy retryPolicy = LazyKt.lazy(new ui(2));

  @NotNull
  public static io.ktor.client.HttpClient getNetworkClient() {
    // Once created, the same HttpClient instance comes back on every call.
    return (io.ktor.client.HttpClient) networkClient.getValue();
  }

  @NotNull
  public static PersistentTransport getPersistentTransport() {
    return (PersistentTransport) persistentTransport.getValue();
  }
}
