/*
 * Wraps a one-shot suspending action that wipes every entry in an InitCacheImpl's shared
 * preferences, packaged as a two-argument coroutine lambda taking a scope and a continuation.
 * invoke builds a fresh instance through create and runs its body at once; the body never
 * suspends, so Unit comes back directly.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitCacheImpl$clearAll$2", f = "InitCache.kt", l = {}, m = "invokeSuspend")
public final class ClearAllSuspendLambda extends SuspendLambda implements Function2 {

	public final InitCacheImpl cacheImpl;

	public ClearAllSuspendLambda(InitCacheImpl cacheImpl, Continuation<? super ClearAllSuspendLambda> completion) {
		super(2, (Continuation) completion);
		this.cacheImpl = cacheImpl;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new ClearAllSuspendLambda(cacheImpl, (Continuation) completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Each call gets its own instance and continuation; the scope argument is only cast, and
		// create ignores its value argument.
		return ((ClearAllSuspendLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure, so a failed start never clears the
		// cache.
		ResultKt.throwOnFailure(result);
		// commit() writes synchronously, so the clear is stored before Unit is returned.
		cacheImpl.sharedPreferences.edit().clear().commit();
		return Unit.INSTANCE;
	}
}
