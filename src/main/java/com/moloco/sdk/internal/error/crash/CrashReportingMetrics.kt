/*
 * Turns crash-reporting results into metric events on the injected recorder: delivery outcomes,
 * internal errors by step, whether the feature was enabled, and plain counters. Each method
 * catches any Throwable raised while building or recording its event, so a failing recorder never
 * reaches the caller.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.delivery.DeliveryOutcome

/**
 * Records the crash-reporting metrics. Failures while recording are ignored.
 */
internal class CrashReportingMetrics(
    internal val recorder: MetricsRecorder2,
) {
    /**
     * Delivered and Dropped each produce one crash_report_sent event. Delivered is also logged and
     * tagged result=success with the delivery path. Dropped is tagged result=failure with the
     * outcome's reason and carries no path. Deferred records nothing.
     */
    fun reportDelivery(outcome: DeliveryOutcome, deliveryPath: String) {
        try {
            when (outcome) {
                is DeliveryOutcome.Delivered -> {
                    MolocoLogger.info(TAG, "Crash report delivered via $deliveryPath")
                    recorder.record(
                        MetricEvent("crash_report_sent").apply {
                            put("result", "success")
                            put("delivery_path", deliveryPath)
                        },
                    )
                }
                is DeliveryOutcome.Dropped -> {
                    recorder.record(
                        MetricEvent("crash_report_sent").apply {
                            put("result", "failure")
                            put("reason", outcome.reason)
                        },
                    )
                }
                // Deferred: nothing is recorded.
                is DeliveryOutcome.Deferred -> Unit
            }
        } catch (e: Throwable) {
            // Metric failures are ignored.
        }
    }

    /**
     * Emits crash_reporting_internal_error tagged with the failing step. This is the same event
     * name the crash-reporting scope's handler records with step coroutine_handler.
     */
    fun reportInternalError(step: String) {
        try {
            recorder.record(
                MetricEvent("crash_reporting_internal_error").apply {
                    put("step", step)
                },
            )
        } catch (e: Throwable) {
            // Metric failures are ignored.
        }
    }

    /**
     * Records whether crash reporting was enabled: `success` when [enabled], else `failure`.
     */
    fun reportFeatureEnabled(enabled: Boolean) {
        try {
            recorder.record(
                MetricEvent("sdk_feature_enabled").apply {
                    put("feature", "crash_reporting")
                    put("result", if (enabled) "success" else "failure")
                },
            )
        } catch (e: Throwable) {
            // Metric failures are ignored.
        }
    }

    /** Counts one occurrence of [name]. */
    fun incrementCount(name: String) {
        try {
            // The event has no tags, so the name alone identifies the counter.
            recorder.record(MetricEvent(name))
        } catch (e: Throwable) {
            // Metric failures are ignored.
        }
    }

    private companion object {
        const val TAG = "CrashReportingMetrics"
    }
}
