/*
 * Declares the single call through which metric events are recorded.
 */
package com.moloco.sdk.acm.recorder

import com.moloco.sdk.acm.MetricEvent

/** Records operational metrics. */
interface MetricsRecorder2 {
    fun record(event: MetricEvent)
}
