package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.CrashReportingConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Crash reporting lifecycle contract.
 */
public interface CrashReportingService {

    /**
     * Starts the crash reporting system with the given config.
     */
    @Nullable
    Object enable(
        @NotNull CrashReportingConfig config,
        @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    /**
     * Records one crash.
     */
    void recordCrash(
        @NotNull Throwable throwable
    );
}
