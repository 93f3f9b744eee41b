/*
 * Provides one process-wide coroutine scope for crash-reporting work on the IO dispatcher. The
 * SupervisorJob stops one failed child from cancelling its siblings or the scope. The attached
 * handler receives exceptions from launched coroutines that nothing else caught. It logs them and
 * records an internal-error metric.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private const val TAG = "CrashReportingScopes"

/**
 * The supervised scope that crash-reporting coroutines launch from. Its
 * [CoroutineExceptionHandler] logs any uncaught exception and records it as a
 * `crash_reporting_internal_error` with step `coroutine_handler`.
 */
internal object CrashReportingScope {
    internal val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CrashReportingExceptionHandler,
    )

    private object CrashReportingExceptionHandler :
        AbstractCoroutineContextElement(
            CoroutineExceptionHandler,
        ),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            try {
                MolocoLogger.error(TAG, "Uncaught exception in crash-reporting scope", exception)
                // Uses the global recorder because the object has no constructor to inject one.
                // The surrounding catch swallows any logging or recording failure, so the handler
                // cannot throw.
                MetricsRecorder.getRecorder().record(
                    MetricEvent("crash_reporting_internal_error").apply {
                        put("step", "coroutine_handler")
                    },
                )
            } catch (e: Throwable) {
                // The handler itself must not throw.
            }
        }
    }
}
