/*
 * Keeps one CoreBridgeAdapter per mediation unit id, created before loading and removed when the
 * mediation result is applied. loadAd moves each IronSource load onto a background AdLoadTask, and
 * applyCoreAd decides after the auction whether the core ad won or must be told it lost.
 */
package com.velvovik.adapters.ironsource.core

import android.util.Log
import app.ads.helpers.AdMediationUtils
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.unity3d.mediation.LevelPlayAdInfo
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object BridgeRegistry {
    val adapters = ConcurrentHashMap<String, CoreBridgeAdapter>()

    fun applyCoreAd(controller: BannerAdController, request: AdRequest2, info: LevelPlayAdInfo): MediationAd? {
        // Removing the entry lets each adapter serve one result; later loads for the unit find no
        // adapter until createAdapter runs again.
        val adapter = adapters.remove(request.unitId)
        val adNetwork = info.adNetwork

        if (isCasNetwork(adNetwork)) {
            val coreAd = adapter?.coreAd
            if (coreAd != null) {
                controller.setInformation(coreAd)

                if (ServiceLocator.isDebug()) {
                    if (isLoggable(request, Log.VERBOSE)) {
                        log(
                            Log.VERBOSE,
                            request,
                            controller.sourceName + ": (D) Applied Core Ad"
                        )
                    }
                    val floor = info.instanceName.toDoubleOrNull()
                    // Debug check with 0.005 tolerance: against floor 2.0 a price of 1.99 is
                    // logged as an error, 1.996 is not.
                    if (floor != null && controller.costPerMille < floor - 0.005) {
                        log(
                            Log.ERROR,
                            request,
                            "(D) Invalid Mediation logic." +
                                    " Ad loaded price " + controller.costPerMille +
                                    " bellow the floor " + floor
                        )
                    }
                }
                return coreAd
            }
            log(Log.ERROR, request, "Invalid state. Loaded Core ad without Core adapter")
        }

        AdMediationUtils.applyLevelPlayInfo(
            controller,
            info,
            adNetwork,
            request.networkName
        )

        // Another network won; notifyLoss clears coreAd unless a non-bid core ad was handed out,
        // so only then can a non-null ad be returned.
        if (adapter != null) {
            adapter.notifyLoss(controller.costPerMille, controller.sourceId)
            return adapter.coreAd
        }
        return null
    }

    fun isCasNetwork(network: String?): Boolean {
        // A null network name counts as the core network; the comparison ignores case.
        return network == null || network.lowercase(Locale.ROOT) == "cas.ai"
    }

    fun createAdapter(request: AdRequest2) {
        // Only network names containing "Core" (case-sensitive) get an adapter, replacing any
        // earlier one for the unit id; banner size is kept only for banner formats.
        if (request.networkName.contains("Core")) {
            if (ServiceLocator.isDebug()) {
                Log.d("CAS.AI_C", "(D) Created adapter " + request.unitId)
            }
            val bannerSize = if (request.format.isBanner()) request.bannerRequest.size else null
            val adapter = CoreBridgeAdapter(request.format, bannerSize, request.floorPrice)
            adapters[request.unitId] = adapter
        }
    }

    fun loadAd(data: AdData, adapter: IronSourceAdapter, listener: AdapterAdListener) {
        SdkBase.runInBackground(AdLoadTask(data, adapter, listener))
    }
}
