/*
 * Saves the state of the suspend method userAdInteractionExt on CustomUserEventBuilderServiceImpl
 * across its suspension point. The timestamp, three payloads, the session and the builder are kept
 * here so they persist while the method is paused. On resumption, invokeSuspend records the result
 * and calls the method again on the same service, with this object as the continuation.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.UserAdInteractionEvent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl", f = "CustomUserEventBuilderServiceImpl.kt", l = 67, m = "userAdInteractionExt")
public final class UserAdInteractionExtContinuation extends ContinuationImpl {
    /**
     * Event timestamp kept across the suspension.
     */
    public long timestamp;
    /**
     * User, interaction and ad payloads stay here so each survives the pause.
     */
    public UserAdInteractionEvent.Payload userParams;
    public UserAdInteractionEvent.Payload interactionParams;
    public UserAdInteractionEvent.Payload adParams;
    /**
     * Session kept across the suspension.
     */
    public com.moloco.sdk.xenoss.sdkdevkit.android.core.services.SessionService.Session session;
    public CustomUserEventBuilderServiceImpl builder;
    /**
     * Fixed at construction; invokeSuspend always re-enters userAdInteractionExt on this instance.
     */
    public final CustomUserEventBuilderServiceImpl service;

    public Object result;
    public int labelState;

    public UserAdInteractionExtContinuation(final CustomUserEventBuilderServiceImpl service, final ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(
        @NotNull final Object result) {
        this.result = result;
        labelState |= Integer.MIN_VALUE;
        // Sets the sign bit to mark the object as resumed, then calls the method again on the
        // stored service with this continuation.
        return service.userAdInteractionExt(0L, null, this);
    }
}
