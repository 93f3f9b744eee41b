/*
 * Applies the outcome of an init attempt for one mediation setting, then has the owner load the
 * format again with loadMode 3.
 */
package com.velvovik.internal.content

import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.MediationNetworkSource as MediationNetwork
import com.velvovik.sdk.AdFormat
import ads.AdError2 as CASError

class InitResultRunnable(
    settings: MediationNetwork,
    val adapter: MainAdAdapter?,
    val format: AdFormat,
    val error: CASError,
    val owner: AdContentBase
) : Runnable {

    val setting = settings

    /**
     * Core settings refresh the loader. Other settings penalize the matching units in the format's
     * bidding group and place chain, except when the source id is 0.
     */
    override fun run() {
        if (setting.identifier.startsWith("Core")) {
            adapter?.loader?.refresh(format, setting)
        } else if (adapter != null) {
            adapter.formatManagers[format.index]?.apply {
                val mask = setting.source.id
                if (mask == 0) {
                    return@apply
                }
                penalizeUnitsWithError(biddingGroup, mask, error)
                penalizeUnitsWithError(placeChain, mask, error)
            }
        }
        owner.loadMode = 3
        owner.load(format)
    }
}
