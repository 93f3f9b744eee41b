package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.MolocoLogger
import kotlin.system.exitProcess

/**
 * [Thread.UncaughtExceptionHandler] that reports uncaught exceptions and then chains to the previous handler.
 */
internal class CrashDetectorService2(val detector: CrashDetectorServiceImpl) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        // Report the crash. Wrapped in its own try/catch so that even a failure inside the crash handler
        // itself still reaches the chaining below.
        try {
            // Runs for every uncaught exception, SDK or not; filtering happens inside handleCrash.
            detector.crashHandlerService.handleCrash(e)
        } catch (handlerFailure: Throwable) {
            // Deliberate last-resort: a failure in the crash-report pipeline itself must not escape and
            // must not strand the chain. Log and continue to call the previous handler.
            try {
                MolocoLogger.error(
                    "CrashDetectorService",
                    "Crash handling threw — chaining to the previous handler anyway",
                    handlerFailure,
                )
                detector.metricsRecorder.incrementCount("detector_swallow")
            } catch (ignored: Throwable) {
                // Even logging failed; still fall through to the previous handler.
            }
        }

        // Chain to the previous handler, if any.
        val prev = detector.previousHandler
        // With no previous handler the process exits with status 2 rather than leaving the crashed
        // thread's work silently dropped.
        if (prev != null) {
            // The original throwable is passed on, not handlerFailure, so the previous handler
            // sees the real crash.
            prev.uncaughtException(thread, e)
        } else {
            // No previous handler to chain to; terminate the process so a crash is never swallowed.
            exitProcess(2)
        }
    }
}
