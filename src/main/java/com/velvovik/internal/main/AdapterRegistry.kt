package com.velvovik.internal.main

import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.mediation.MediationNetworkSource

/** The main adapter of each CAS id. */
object AdapterRegistry {

    private val adapters = HashMap<String, MainAdAdapter>()

    /** Stands for no network: loads through the main adapter before it is initialized. */
    val emptySource = MediationNetworkSource(AdSource.none)

    /** The mediation's own source (id 33). */
    val mainSource = MediationNetworkSource(AdSource.register(AdSource(33, 33, "Core", "CAS", null)), "Core")

    /** True when MREC loads use the banner units of each network. */
    @Volatile
    var sharedMrecUnits = false

    @Volatile
    var currentCasId = ""

    /** The publisher's last page ad, null for none. */
    @JvmField
    @Volatile
    var lastPageAd: u9.LastPageAd? = null


    fun findAdapter(casId: String): MainAdAdapter? = synchronized(adapters) { adapters[casId] }

    fun getAdapter(casId: String): MainAdAdapter = synchronized(adapters) {
        adapters.getOrPut(casId) { MainAdAdapter(casId).also { it.config.networkId = 33 } }
    }
}
