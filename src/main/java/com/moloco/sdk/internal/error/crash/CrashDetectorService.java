package com.moloco.sdk.internal.error.crash;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Installs the process-wide uncaught-exception handler used for crash detection.
 */
public interface CrashDetectorService {

    /**
     * Registers the uncaught-exception handler, keeping the previous one. Idempotent.
     */
    @Nullable
    Object register(@NotNull Continuation<? super Unit> continuation);
}
