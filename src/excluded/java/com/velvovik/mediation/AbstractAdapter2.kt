/*
 * Pins the adapter contract for subclasses with final overrides that none can change:
 * initialization reports success at once through the init request, the SDK version is empty and no
 * minimum SDK version is given.
 */
package com.velvovik.mediation

import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BaseMediationAdapter
import app.ads.helpers.AdMediationUtils

abstract class AbstractAdapter2 : BaseMediationAdapter() {

    final override val activityClass: Class<*>
        get() = AbstractAdapter2::class.java

    final override val sdkVersion: String
        get() = ""

    final override val minSDKVersion: String?
        get() = null

    final override fun supportBidding(): Int {
        return 1063
    }

    /**
     * The request is not read, and the cast throws ClassCastException when initRequest is not an
     * AdapterInitializer.
     */
    final override fun initAds(request: AdRequest3) {
        (initRequest as AdapterInitializer).onInitSuccess()
    }

    final override fun migrateToMediation(sourceId: Int) {
        super.migrateToMediation(sourceId)
        val source = AdMediationUtils.getMediationById(sourceId)
        val network = source.displayName ?: source.name
        val info = AdapterRegistry.info
    }

    final override fun onUserPrivacyChanged(privacy: PrivacySettings) {
        privacy as PrivacyState
    }
}
