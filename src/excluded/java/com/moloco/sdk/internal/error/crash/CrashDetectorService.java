package com.moloco.sdk.internal.error.crash;

import ml.b0_2;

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
    Object register(@NotNull rl.d_2<? super b0_2> continuation);
}
