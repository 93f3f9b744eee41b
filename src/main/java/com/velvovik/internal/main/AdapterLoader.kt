package com.velvovik.internal.main

import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.sdk.AdFormat

/** Holds the mediation config of one CAS id and what the formats take from it. */
class AdapterLoader(val casId: String) {

    val lock = Any()

    @Volatile
    var config = AdapterConfig()

    val stats = Stats(casId)

    /** Core sources per format, picked once from the config. */
    val sourcesByFormat = arrayOfNulls<MutableList<MediationNetworkSource>>(7)

    /** The CPM of the last impression per format. */
    val lastCpm = DoubleArray(7)

    fun removeSource(format: AdFormat, source: MediationNetworkSource) {
        synchronized(lock) { sourcesByFormat[format.index]?.remove(source) }
    }

    /** Makes the format pick its core source again. */
    fun refresh(format: AdFormat, source: MediationNetworkSource) {
        synchronized(lock) { sourcesByFormat[format.index]?.remove(source) ?: return }
    }

    fun updateRevenue(impression: CasLoadedAd, pastCpm: Double) {
        lastCpm[impression.format.index] = impression.costPerMille
    }
}
