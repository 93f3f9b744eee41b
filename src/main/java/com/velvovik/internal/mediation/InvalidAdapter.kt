/*
 * Singleton adapter that is never usable: on first access it records an "Adapter is not valid"
 * error in config, it always reports itself uninitialized, and any read of its activity class
 * throws ClassNotFoundException.
 */
package com.velvovik.internal.mediation

import ads.AdError2 as AdError
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BaseMediationAdapter

object InvalidAdapter : BaseMediationAdapter() {


    init {
        config.lastError = AdError(0, "Adapter is not valid")
    }

    override val adapterVersion: String
        get() = "1.0.0.0"

    override val sdkVersion: String
        get() = "1.0.0"

    override val activityClass: Class<*>
        get() = throw ClassNotFoundException()

    override val isInitialized: Boolean
        get() = false


    override fun initAds(request: AdRequest3) {
    }
}
