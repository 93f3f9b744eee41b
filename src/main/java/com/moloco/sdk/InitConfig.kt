package com.moloco.sdk

/** The SDK's init-response config: named flags and values, e.g. "CrashReportingUrl" to the crash endpoint. */
class InitConfig(val values: Map<String, String>)
