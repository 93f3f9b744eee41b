package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.recorder.MetricsRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * JVM uncaught-crash detector. Installs its own default uncaught-exception handler once and keeps the
 * handler that was installed before it.
 */
internal class CrashDetectorServiceImpl(
    val crashHandlerService: CrashHandlerService,
) : CrashDetectorService {

    /**
     * The default uncaught-exception handler seen when ours was installed; may be null.
     */
    @Volatile
    var previousHandler: Thread.UncaughtExceptionHandler? = null

    @Volatile
    private var installed = false

    // Each instance builds its own recorder from the shared MetricsRecorder instance.
    val metricsRecorder = CrashReportingMetrics(MetricsRecorder.getRecorder())

    // Registration runs on the main dispatcher; the caller suspends until the block finishes.
    override suspend fun register() = withContext(Dispatchers.Main) {
        // Installs only once; after the first install, later calls
        // change nothing. The check and the install run together inside this block.
        if (!installed) {
            installed = true
            // Read before replacing, so the handler seen at install time is kept for the
            // new handler.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashDetectorService2(this@CrashDetectorServiceImpl))
        }
    }
}
