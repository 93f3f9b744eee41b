package com.moloco.sdk.internal.configs

/**
 * [OperationalMetricsConfig] is the data class for the Operational Metrics config.
 */
internal data class OperationalMetricsConfig(val reportingUrl: String, val pollingIntervalSeconds: Int)
