package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.services.config.ConfigStore

/** Reads an integer config value clamped to [range]; [default] when it is absent or not a number. */
private fun ConfigStore.boundedInt(key: String, default: Int, range: IntRange): Int {
    // A lookup that throws, or a value like "abc", yields the default.
    val value = runCatching { getString(key)?.trim()?.toIntOrNull() }.getOrNull()
    // Out-of-range values are clamped, not rejected: "500" for max stored reports becomes 200.
    return value?.coerceIn(range) ?: default
}

/** Crash reporting limits from config, with defaults and bounds. */
internal fun ConfigStore.crashReportingLimits(): CrashReportingTunables {
    val maxStoredReports = boundedInt("CrashReportingMaxStoredReports", 20, 1..200)
    val maxDeliveryAttempts = boundedInt("CrashReportingMaxDeliveryAttempts", 10, 1..50)
    // The key holds days; × 24 gives hours as Long, so 90 days in millis (7,776,000,000) does not
    // overflow Int.
    val ttlHours = boundedInt("CrashReportingReportTtlDays", 10, 1..90) * 24L
    val maxAnrsPerScan = boundedInt("CrashReportingMaxAnrsPerScan", 5, 1..16)
    val maxThreadsPerAnr = boundedInt("CrashReportingMaxThreadsPerAnr", 40, 1..250)
    val maxFramesPerStack = boundedInt("CrashReportingMaxFramesPerStack", 250, 1..250)
    val maxCauseDepth = boundedInt("CrashReportingMaxCauseDepth", 20, 1..20)
    // Arguments are positional and must follow the CrashReportingLimits parameter order. The
    // default TTL is 10 days → 240 h → 864,000,000 ms.
    return CrashReportingTunables(
        maxStoredReports,
        maxDeliveryAttempts,
        maxAnrsPerScan,
        maxThreadsPerAnr,
        maxFramesPerStack,
        maxCauseDepth,
        ttlHours * 60 * 60 * 1000,
    )
}
