/*
 * Runs a suspending block under a guard keyed by an owner object. If the caller's coroutine
 * context already holds that key, the block runs directly. Otherwise it is wrapped in
 * GuardedBlockLambda and handed to g_2.f together with a GuardContextElement holding the key.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import mm.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineReentryGuard {

  @Nullable
  public static final Object runWithGuard(
      @NotNull vm.b_2 guardOwner,
      @NotNull Function1 block,
      @NotNull ContinuationImpl continuation) {
    ReentryGuardKey guardKey = new ReentryGuardKey(guardOwner);
    // Re-entrant call: the guard's key is already in the coroutine context.
    if (continuation.getContext().get(guardKey) != null) {
      return block.invoke(continuation);
    }
    GuardContextElement guardContextElement = new GuardContextElement(guardKey);
    return g_2.f(new GuardedBlockLambda(guardOwner, block, null), guardContextElement, continuation);
  }
}
