/*
 * Declares two calls taking a crash payload keyed by a long exception hash, one also given a
 * time-window start, plus enqueueAllPending. enqueueAllPending is a Kotlin suspend function whose
 * Object result may be the suspension marker rather than Unit.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Queues crash reports for delivery.
 */
public interface CrashReportDelivery {
    public abstract void enqueueReport(long exceptionHashCode, @NotNull String crashPayload);
    public abstract void enqueueTimedReport(long exceptionHashCode, long timeWindowStart, @NotNull String crashPayload);

    /**
     * Enqueues every pending crash report.
     */
    @Nullable
    public abstract Object enqueueAllPending(@NotNull Continuation<? super Unit> continuation);
}
