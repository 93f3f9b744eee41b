/*
 * One Function0 that picks among several zero-argument factory calls by the integer given at
 * construction, so it can be passed wherever a Function0 is expected.
 */
package com.moloco.sdk.service_locator;

import com.inmobi.media.p00;
import com.moloco.sdk.internal.error.crash.data.network.CrashReportApi;
import com.unity3d.services.core.di.ServiceProvider;

import kotlin.jvm.functions.Function0;

import yads.tf0;
import yads.tp0;
import yads.we0;
import yads.yn2;

public final class ServiceFactory implements Function0 {
  public final int factoryId;

  public ServiceFactory(int factoryId) {
    this.factoryId = factoryId;
  }

  @Override
  public final Object invoke() {
    switch (factoryId) {
      case 0:
        return CrashReportApi.Factory.create();
      case 1:
        return ServiceProvider.F1();
      case 2:
        return ServiceProvider.j0();
      case 3:
        return p00.c();
      case 4:
        return tf0.a();
      case 5:
        return tp0.f();
      case 6:
        return we0.a();
      // Any id outside 0 through 6, negatives included, lands here.
      default:
        return yn2.h();
    }
  }
}
