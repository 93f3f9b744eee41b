package com.velvovik.internal.main

import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.content.CreativeLoadQueue
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BaseMediationAdapter

/** The adapter of the mediation itself for one CAS id: config, load queues and auctions per format. */
class MainAdAdapter(val casId: String) : BaseMediationAdapter() {

    val loader = AdapterLoader(casId)

    val mainContext: AdapterLoader
        get() = loader

    /** The SDK initialization started for this CAS id, null before it. */
    var initTask: Runnable? = null

    val queues = arrayOfNulls<CreativeLoadQueue>(7)

    /** The auction of each format, built from the config. */
    val formatManagers = arrayOfNulls<MediationRequest>(7)

    @Volatile
    private var configured = false

    override val isInitialized: Boolean
        get() = configured

    override val adapterVersion: String
        get() = "4.5"

    /** Takes a config; the requests waiting for initialization go on. */
    fun applyConfig(config: AdapterConfig) {
        loader.config = config
        configured = true
        this.config.onInitSuccess()
    }

    override fun initAds(request: AdRequest3) {
        if (configured) (request as AdapterInitializer).onInitSuccess()
    }
}
