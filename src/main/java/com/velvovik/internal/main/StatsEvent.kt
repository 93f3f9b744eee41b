package com.velvovik.internal.main

import android.util.Log
import com.velvovik.internal.AnalyticsEvent
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat

/** One stats event of a CAS id; running it puts it in the queue the stats upload reads. */
class StatsEvent(val type: Int, val casId: String?) : Runnable {

    val body = AnalyticsEvent()

    fun setFormat(format: AdFormat) {
        body.name("format")
        body.value(format.label)
    }

    /** Writes what the impression was: format, network and price. */
    fun attach(impression: CasLoadedAd, placement: String?) {
        setFormat(impression.format)
        body.name("source")
        body.value(impression.sourceId)
        body.name("cpm")
        body.value(impression.costPerMille)
        body.name("placement")
        body.value(placement ?: impression.placement)
    }

    /** Writes which request it is about: format, network and price. */
    fun attach(request: AdContentLoader) {
        setFormat(request.format)
        body.name("source")
        body.value(request.mediation?.source?.id)
        body.name("cpm")
        body.value(request.costPerMille)
    }

    override fun run() {
        log(Log.VERBOSE, ServiceLocator, "Stats event $type: $body")
        synchronized(sent) {
            sent.addLast(this)
            if (sent.size > 100) sent.removeFirst()
        }
    }

    companion object {
        /** Events run so far, newest last. */
        @JvmField
        val sent = ArrayDeque<StatsEvent>()
    }
}
