/*
 * Keeps one CoreAdapter per MAX ad unit id in a shared map and settles each adapter's result once
 * MAX reports the ad it chose. getAdapter creates or reuses the adapter before a load.
 * takeLoadedAd removes it again, returning an ad ready for display or disposing of one that lost.
 * onWinningAd and destroyAd both go through takeLoadedAd, and applyAdInfo copies price, source and
 * ids onto a BannerAdController. The mutable fields of this object are global settings shared by
 * every adapter.
 */
package com.velvovik.adapters.applovin.core

import android.util.Log
import com.applovin.impl.c3_2
import com.applovin.impl.mediation.MaxRewardImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.getInternalSdk
import com.velvovik.adapters.applovin.getSourceId
import com.velvovik.internal.content.BidExtras
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.log
import ads.AdError2
import app.ads.helpers.AdMediationUtils
import java.util.concurrent.ConcurrentHashMap

object AdapterRegistry {

    /**
     * Read by CoreAdapter.loadAd for every new request, so it must be assigned before the first
     * load or that read throws UninitializedPropertyAccessException.
     */
    lateinit var casId: String
    var darkMode: String? = null
    /**
     * When true, takeLoadedAd lets a non-bidding ad that lost in MAX stay with its adapter for one
     * more request instead of destroying it.
     */
    var keepLoadedAds = false
    var initialized = false

    var sdk: AppLovinSdk? = null
    val reward: MaxReward = MaxRewardImpl.createDefault()
    /**
     * An entry lives from getAdapter until takeLoadedAd removes it, so each unit has at most one
     * registered adapter at a time.
     */
    val adapters = ConcurrentHashMap<String, CoreAdapter>()

    fun getAdapter(parameters: MaxAdapterResponseParameters): CoreAdapter {
        val id = parameters.adUnitId
        // Concurrent callers for the same unit get the one stored adapter; under a race the lambda
        // may build an extra CoreAdapter that is discarded.
        return adapters.getOrPut(id) {
            if (ServiceLocator.isDebugMode()) Log.i("CAS.AI_C", "(D) Core adapter create new for $id")
            CoreAdapter()
        }
    }

    /**
     * Removing the adapter first means its result is consumed once, and a second call for the same
     * unit returns null. A ready ad on the pending bridge is checked first, then an ad parked in
     * loadedAd, then the last error.
     */
    fun takeLoadedAd(ad: MaxAd): MediationAd? {
        val id = ad.adUnitId!!
        val adapter = adapters.remove(id)
        if (adapter == null) {
            if (ServiceLocator.isDebugMode()) Log.w("CAS.AI_C", "(D) Core adapter not found for $id")
            return null
        }
        // currentAd is set only by CoreAdapter.onAdLoaded after the floor check passed; clearing
        // pendingLoad detaches the bridge and the caller now owns the ad.
        val readyAd = adapter.pendingLoad?.currentAd
        if (readyAd != null) {
            if (ServiceLocator.isDebugMode()) {
                adapter.pendingLoad?.let {
                    log(Log.DEBUG, it, "(D) Core adapter applied loaded ad to MAX for $id")
                }
            }
            adapter.pendingLoad = null
            return readyAd
        }
        adapter.pendingLoad = null

        // An ad that never reached a bridge counts as a loss in MAX, and how it is disposed
        // depends on its kind.
        adapter.loadedAd?.let { loaded ->
            if (loaded is BiddableAd) {
                adapter.loadedAd = null
                try {
                    // Example: a MAX revenue of 0.0025 per impression reports a loss price of 2.5;
                    // a negative revenue is reported as 0.
                    val max = (ad.revenue * 1000.0).coerceAtLeast(0.0)
                    loaded.notifyLoss(102, ad.getSourceId(), max)
                } catch (e: AssertionError) {
                    throw e
                } catch (e: Throwable) {
                    log(Log.ERROR, adapter, "Notice loss ${Log.getStackTraceString(e)}")
                }
            } else if (!adapter.keepLoadedAd && keepLoadedAds) {
                // Keep the adapter with its loaded ad for the next request in MAX
                adapter.keepLoadedAd = true
                if (ServiceLocator.isDebugMode()) {
                    Log.i("CAS.AI_C", "(D) Core adapter keep loaded ad for next request in MAX for $id")
                }
                // The adapter was removed above, so it is put back; if getAdapter already
                // registered a new adapter for this unit, the kept ad is unreachable and is
                // destroyed.
                if (adapters.putIfAbsent(id, adapter) != null) {
                    runCatching { loaded.destroy() }
                }
            } else {
                adapter.loadedAd = null
                adapter.keepLoadedAd = false
                try {
                    loaded.destroy()
                } catch (e: AssertionError) {
                    throw e
                } catch (e: Throwable) {
                    log(Log.ERROR, adapter, "Destroy ad ${Log.getStackTraceString(e)}")
                }
            }
            if (ServiceLocator.isDebugMode()) log(Log.DEBUG, adapter, "(D) Core adapter loss in MAX for $id")
            return null
        }

        // With nothing loaded, the error is only logged and the caller gets null.
        adapter.loadError?.let {
            log(Log.DEBUG, adapter, "Core adapter load error: ${it.message}")
            return null
        }
        log(Log.DEBUG, adapter, "Core adapter not loading")
        return null
    }

    /**
     * Fills the controller from the taken ad, or from MAX's own ad data when none is returned. A
     * failure in the tracker step is logged and does not change the returned ad.
     */
    fun onWinningAd(controller: BannerAdController, ad: MaxAd, request: AdRequest2): MediationAd? {
        val mediationAd = takeLoadedAd(ad)
        applyAdInfo(controller, ad, mediationAd, request)

        if (mediationAd != null) {
            try {
                // Clear the winning ad from the AppLovin mediation tracker
                val winningAd = (ad as? c3_2)!!
                sdk!!.getInternalSdk().c0().a(winningAd)
                if (ServiceLocator.isDebugMode()) {
                    log(Log.DEBUG, request, "(D) Clear winning ad from mediation tracker for ${winningAd.adUnitId}")
                }
            } catch (e: Throwable) {
                log(Log.WARN, request, "Failed clear winning ad ${Log.getStackTraceString(e)}")
            }
        }
        ad.waterfall
        return mediationAd
    }

    /**
     * The request is told of the error even if destroying the taken ad throws.
     */
    fun destroyAd(ad: MaxAd, error: AdError2, request: AdRequest2) {
        try {
            takeLoadedAd(ad)?.destroy()
        } catch (e: Throwable) {
            log(Log.WARN, request, "Destroy ad failed ${Log.getStackTraceString(e)}")
        }
        ad.waterfall
        request.onLoadFailed(error)
    }

    /**
     * With a mediation ad, its own info is copied and the MAX fields below are skipped.
     */
    fun applyAdInfo(controller: BannerAdController, ad: MaxAd, mediationAd: MediationAd?, request: AdRequest2?) {
        if (mediationAd != null) {
            controller.setInformation(mediationAd)
            if (ServiceLocator.isDebugMode()) {
                ad.networkPlacement.toDoubleOrNull()?.let { floor ->
                    if (controller.costPerMille < floor - 0.005) {
                        Log.e(
                            "CAS.AI_C",
                            "(D) Invalid Mediation logic. Ad loaded price ${controller.costPerMille} bellow the floor $floor"
                        )
                    }
                }
            }
            return
        }
        // Unknown precision strings map to 0 and log a warning.
        controller.revenuePrecision = when (ad.revenuePrecision) {
            "publisher_defined" -> 2
            "exact" -> 1
            "estimated" -> 3
            else -> {
                Log.w("CAS.AI_C", "Undefined revenue: ${ad.revenuePrecision}")
                0
            }
        }

        val networkId = ad.getSourceId()
        // Without a request, values change only when the source network stays the same; otherwise
        // the controller keeps its old values.
        if (request != null || networkId == controller.sourceId) {
            controller.sourceId = networkId
            // Example: revenue 0.0012 gives costPerMille 1.2.
            controller.costPerMille = ad.revenue * 1000.0
            if (controller.costPerMille < 0.0) controller.costPerMille = 0.0
            controller.creativeId = ad.creativeId
            // Source id 5 uses the MAX ad unit id and labels new extras from the request; other
            // sources use the network placement and label them "Lost". Extras are only created
            // when null, so the first label set stays.
            controller.unitId = if (networkId == 5) {
                if (request != null && controller.extras == null) {
                    controller.extras = BidExtras(
                        null, request.label(), "max",
                        AdMediationUtils.getMediationById(networkId)
                    )
                }
                ad.adUnitId
            } else {
                if (controller.extras == null) {
                    controller.extras = BidExtras(
                        null, "Lost", "max",
                        AdMediationUtils.getMediationById(networkId)
                    )
                }
                ad.networkPlacement
            }!!
        } else {
            Log.e("CAS.AI_C", "(D) Invalid Mediation logic. Ad impression source changed to ${ad.networkName}")
        }
    }
}
