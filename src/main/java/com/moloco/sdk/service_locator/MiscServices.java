/*
 * Holds one module that its factory creates on first access.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.vj;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class MiscServices {
  @NotNull
  public static final Lazy miscModule = LazyKt.lazy(new vj(2));
}
