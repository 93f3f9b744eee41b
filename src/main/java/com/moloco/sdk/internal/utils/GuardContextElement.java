/*
 * A coroutine context element that carries a ReentryGuardKey and reports it as its own key, so a
 * later get with that key on a context holding this element finds it. Folding, lookup, removal and
 * combining reuse the standard Element defaults.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuardContextElement implements CoroutineContext.Element {
  @NotNull
  public final ReentryGuardKey key;

  public GuardContextElement(@NotNull ReentryGuardKey key) {
    this.key = key;
  }

  @Override
  public final <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
    // Applies the operation once, because a single element is a context of one entry.
    return operation.invoke(initial, this);
  }

  @Override
  @Nullable
  public final <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> lookupKey) {
    return CoroutineContext.Element.DefaultImpls.get(this, lookupKey);
  }

  @Override
  public final CoroutineContext.Key getKey() {
    // Returns the stored key rather than a shared one, so each ReentryGuardKey marks its own slot
    // in a context.
    return key;
  }

  @Override
  @NotNull
  public final CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> lookupKey) {
    return CoroutineContext.Element.DefaultImpls.minusKey(this, lookupKey);
  }

  @Override
  @NotNull
  public final CoroutineContext plus(@NotNull CoroutineContext context) {
    return CoroutineContext.Element.DefaultImpls.plus(this, context);
  }
}
