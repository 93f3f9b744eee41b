package com.velvovik.adapters.applovin

import adnetworks.getMediationById
import com.velvovik.internal.mediation.AdSource

object AdapterVersionCheck : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        return try {
            val id = AdapterParams.getNetworkIndex(value as String)
            id == 32 || AdSource.getMediationById(id).getAdapter(false).getAdapterVersion() == "1.0.0.0"
        } catch (t: Throwable) {
            false
        }
    }

}
