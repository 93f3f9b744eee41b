package com.moloco.sdk.internal.error.api

import com.moloco.sdk.internal.error.crash.CrashReportingService
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpClient

/**
 * Holds the services used for error reporting.
 */
internal class ErrorReportingApi(
    val timeProviderService: TimeProviderService,
    val httpClient: HttpClient,
    val crashReportingServiceProvider: () -> CrashReportingService?
)
