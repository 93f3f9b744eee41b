/*
 * Declares the suspending init call: given an app key, optional mediation info and a metrics
 * recorder, it returns the result object, or the coroutine suspension marker while the passed
 * continuation waits.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitApi {

    @Nullable
    Object invoke(
            @NotNull String appKey,
            @Nullable MediationInfo mediationInfo,
            @NotNull MetricsRecorder metricsRecorder,
            @NotNull Continuation<Object> continuation);
}
