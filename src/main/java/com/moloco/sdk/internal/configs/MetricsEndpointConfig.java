package com.moloco.sdk.internal.configs;

import org.jetbrains.annotations.NotNull;

/**
 * Centralized Metrics Endpoint configuration.
 */
public final class MetricsEndpointConfig {

    // Operational metrics endpoint.
    @NotNull
    public static final OperationalMetricsConfig OPERATIONAL_METRICS = new OperationalMetricsConfig("https://metrics.example/v1/sdk/send/metrics/operational", 600);
}
