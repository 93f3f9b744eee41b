package com.velvovik.internal.services

import ads.AdError2
import com.velvovik.internal.AnalyticsEvent
import com.velvovik.internal.main.StatsEvent
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.StatsService
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.sdk.AdFormat

/** Writes fields into a stats event of casId and runs it; nothing when casId has no main adapter. */
internal fun report(type: Int, casId: String, format: AdFormat?, fields: AnalyticsEvent.() -> Unit) {
    val event = StatsService.createEvent(type, casId) ?: return
    format?.let { event.setFormat(it) }
    event.body.fields()
    event.run()
}

/** An ad event with its error: type 16 render failure, 128 an error from the ad. */
class AdEvent(
    val type: Int, val casId: String, val error: AdError2, val format: AdFormat, val priority: Int, val bidId: String?
) : Runnable {
    override fun run() = report(type, casId, format) {
        name("error_code"); value(error.code)
        name("priority"); value(priority)
        name("bid_id"); value(bidId)
    }
}

/** A load failure of a network (type 4 config, 8 bid, 16 exception) that made the format change source. */
class AdFailureEvent(
    val failureType: Int, val casID: String, val format: AdFormat, val source: MediationNetworkSource, val error: AdError2
) : Runnable {
    override fun run() = report(5, casID, format) {
        name("failure"); value(failureType)
        name("source"); value(source.source.id)
        name("error"); value(error.toString())
    }
}

/** A revenue issue of an impression (flags 0x20 revenue fell, 0x40 undisclosed). */
class AdIssueReport(
    val flags: Int, val casId: String, val message: String?, val format: AdFormat, val sourceId: Int, val bidId: String?
) : Runnable {
    override fun run() = report(6, casId, format) {
        name("issue"); value(flags)
        name("source"); value(sourceId)
        name("bid_id"); value(bidId)
        name("message"); value(message)
    }
}

/** A network unit that failed with a configuration error (type 4). */
class ServiceEvent(
    val type: Int, val format: AdFormat, val placement: String?, val unit: MediationNetworkSource, val error: AdError2
) : Runnable {
    override fun run() = report(type, AdapterRegistry.currentCasId, format) {
        name("unit"); value(unit.buildUnitName())
        name("placement"); value(placement)
        name("error"); value(error.toString())
    }
}
