package com.moloco.sdk.internal.configs

/**
 * [CrashReportingConfig] is the data class for the crash reporting configs.
 */
internal data class CrashReportingConfig(val enabled: Boolean, val url: String)
