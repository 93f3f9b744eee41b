package com.velvovik.sdk

import android.app.Activity
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.ConsentHelper
import com.velvovik.internal.services.ServiceLocator

/** The SDK's entry: what the game calls to start the ads of its CAS id. */
object CAS {

    /** The CAS id of the test integration; its ads run in test mode. */
    const val TEST_ID = "demo"

    /**
     * Starts the SDK for casId: its mediation config is fetched from configUrl (the copy kept from the
     * last fetch when that fails), then each network listed in it is initialized. Returns the manager
     * of the id's ads.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(activity: Activity, casId: String, configUrl: String?, testMode: Boolean = false): u9.AdManager {
        ServiceLocator.trackActivity(activity)
        ServiceLocator.publisherInfo.isTestMode = testMode || casId == TEST_ID
        ServiceLocator.active = true
        val main = AdapterRegistry.getAdapter(casId)
        val manager = main.manager ?: ConsentHelper(casId).also { main.manager = it }
        main.loader.url = configUrl
        val init = Runnable { main.config.requestInit(casId, null)?.initAds() }
        main.initTask = init
        init.run()
        return manager
    }
}
