package com.moloco.sdk.acm.recorder

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.internal.MolocoLogger

/** The process-wide recorder: keeps the latest events (at most [MAX_EVENTS]) until they are uploaded. */
object MetricsRecorder : MetricsRecorder2 {
    private const val MAX_EVENTS = 500
    private val events = ArrayDeque<MetricEvent>()

    @JvmStatic
    fun getRecorder(): MetricsRecorder2 = this

    override fun record(event: MetricEvent) {
        MolocoLogger.debug("MetricsRecorder", "${event.name} ${event.tags}")
        synchronized(events) {
            if (events.size == MAX_EVENTS) events.removeFirst()
            events.addLast(event)
        }
    }

    /** The recorded events, oldest first. */
    fun recorded(): List<MetricEvent> = synchronized(events) { events.toList() }
}
