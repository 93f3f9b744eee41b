/*
 * Saves the state of userAdInteractionExtAsQueryParameter on CustomUserEventBuilderServiceImpl
 * across one suspension point. Only the query string, the result and the label persist here. On
 * resumption, invokeSuspend records the result and calls the method again on the stored service,
 * with this object as its continuation.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: CustomUserEventBuilderServiceImpl.kt */
@DebugMetadata(c = "com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl", f = "CustomUserEventBuilderServiceImpl.kt", l = 52, m = "userAdInteractionExtAsQueryParameter")
public final class UserAdInteractionQueryContinuation extends ContinuationImpl {
    /**
     * Query string kept across the suspension.
     */
    public String query;

    /**
     * Fixed at construction; it is the service that each resumption calls again.
     */
    public final CustomUserEventBuilderServiceImpl service;

    public Object result;
    public int labelState;

    public UserAdInteractionQueryContinuation(final CustomUserEventBuilderServiceImpl service, final ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(
        @NotNull final Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed, so it is not taken for a new caller's
        // one.
        labelState |= Integer.MIN_VALUE;
        return service.userAdInteractionExtAsQueryParameter(0L, null, null, this);
    }
}
