package com.moloco.sdk.internal.error.crash.delivery;

import tl.d_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashReportRepository {
    /**
     * Each method takes a d_2 continuation as its last argument and may return null.
     */
    @Nullable
    public abstract Object saveReport(long file, @NotNull String reportId, @NotNull d_2 continuation);
    @Nullable
    public abstract Object loadReport(@NotNull String content, @NotNull d_2 continuation);
}
