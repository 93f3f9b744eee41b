/*
 * Runs one HTTP GET through a handler's client as a coroutine body. The handler and URL are fixed
 * at construction. create copies both into a new instance and ignores its scope argument, and
 * invoke then runs invokeSuspend. invokeSuspend issues handler.client.get(url) and returns Unit
 * without suspending.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import concurrency.CoroutineScope;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import coroutines.Continuation2;

import functions.CoroutineFunction;

import intrinsics.CoroutineSingletons;

import stdlib.ResultKt;
import stdlib.Unit;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.HttpEventHandler$handleGetRequest$1", f = "HttpEventHandler.kt", l = {}, m = "invokeSuspend")
public final class HandleGetRequestCoroutine extends SuspendLambda implements CoroutineFunction {
    public final HttpEventHandler handler;
    public final String url;

    public HandleGetRequestCoroutine(HttpEventHandler handler, String url, Continuation2<? super HandleGetRequestCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.handler = handler;
        this.url = url;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new HandleGetRequestCoroutine(this.handler, this.url, (Continuation2<? super HandleGetRequestCoroutine>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The call's return value is discarded, and any exception it throws propagates out of
        // invokeSuspend to the coroutine running it.
        this.handler.client.get(this.url);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HandleGetRequestCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
