package com.moloco.sdk.acm.http;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Executes the ACM upload request against the metrics endpoint.
 */
public interface RequestExecutor {
    /**
     * Sends an ACM request.
     */
    @Nullable
    Object execute(@NotNull MetricsRequest request, @NotNull RequestOptions options, @NotNull tl.d_2 continuation);
}
