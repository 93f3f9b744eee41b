/*
 * Sorts an uncaught throwable into SDK crash or app crash; the first matching filter triggers a
 * crash_detected metric, an error log and a crash report.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.api.ErrorReportingApi
import com.moloco.sdk.internal.error.crash.filters.CrashFilter

internal class CrashHandlerService(
    val filters: List<CrashFilter>,
    val errorReportingApi: ErrorReportingApi,
    val metricsRecorder: MetricsRecorder2,
) {
    fun handleCrash(throwable: Throwable) {
        filters.firstOrNull { it.matches(throwable) }?.let {
            metricsRecorder.record(MetricEvent("crash_detected"))
            // Report through the error reporting API's crash reporting service, if one is available.
            MolocoLogger.error("ErrorReportingApi", "SDK Crashed", throwable)
            // The provider may return null, in which case no report is recorded, though the metric
            // and log above still happen.
            errorReportingApi.crashReportingServiceProvider()?.recordCrash(throwable)
            return
        }
        // Reached only when no filter matches, so app crashes are logged but never counted or
        // reported.
        MolocoLogger.error("CrashHandlerService", "App Crashed")
    }
}
