/*
 * Declares a suspending init entry point and a reset call; both take an explicit continuation and
 * return either a value or the suspension marker.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.publisher.MediationInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service for initializing the Moloco SDK.
 */
public interface InitService {
    @Nullable
    Object performInit(
            @NotNull String appKey,
            @NotNull MediationInfo mediationInfo,
            @NotNull Continuation<Object> continuation);

    /**
     * Completes with Unit.
     */
    @Nullable
    Object reset(@NotNull Continuation<? super Unit> continuation);
}
