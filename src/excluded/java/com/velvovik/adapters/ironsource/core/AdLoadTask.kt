/*
 * Runs one IronSource load for a bridged unit on a background thread, sharing the state of the
 * CoreBridgeAdapter that BridgeRegistry holds under the request's "adUnitId". Under the adapter's
 * lock it trims the queue of waiting requests and fails the request early on a handed-out non-core
 * ad, a stored load error or an unreadable floor. Otherwise it queues a BridgeAdListener: the
 * first request starts the one core load, and later ones reuse a loaded ad or wait for onAdLoaded.
 */
package com.velvovik.adapters.ironsource.core

import android.util.Log
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.inmobi.media.cp
import com.ironsource.i6_2
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import kotlin.jvm.internal.g0_2
import ads.AdError2
import java.io.Serializable

/**
 * Only kind 0, built by the first constructor, runs the bridge load; it needs an AdData, an
 * adapter that is both BaseAdAdapter and IronSourceAdapter, and an AdapterAdListener.
 */
class AdLoadTask : Runnable {

    val kind: Int
    val data: Any?
    val target: Any?
    val listener: Any?

    constructor(data: AdData, adapter: IronSourceAdapter, adListener: AdapterAdListener) {
        this.data = data
        this.target = adapter as BaseAdAdapter
        this.listener = adListener
        kind = 0
    }

    /**
     * run() casts the three values by kind, so values that do not match the kind fail with a
     * ClassCastException when the task runs.
     */
    constructor(data: Any?, target: Serializable?, listener: Any?, kind: Int) {
        this.data = data
        this.target = target
        this.listener = listener
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val container = data as AdData
                val adapter = target as BaseAdAdapter
                val adListener = listener as AdapterAdListener

                val adUnitData = container.adUnitData
                // A missing unit id becomes the string "null" as key and normally ends in the
                // adapter-not-found failure at the end.
                val bridge = BridgeRegistry.adapters[adUnitData?.get("adUnitId").toString()]
                if (bridge != null) {
                    // Each exit below unlocks before calling a listener or starting a load.
                    bridge.lock.lock()
                    // Requests still waiting beyond the allowed queue size are treated as timed out
                    val limit = if (bridge.adFormat.isBanner()) 1 else 2
                    val openAds = bridge.pendingAds
                    // Example: with two interstitial requests waiting, the oldest is dropped so
                    // the queue holds two once this one is added; for a banner the queue is
                    // emptied.
                    while (openAds.size >= limit) {
                        val listener = openAds.removeFirst()
                        // Clearing the wrapped listener makes onAdLoaded skip the entry and
                        // failAll send it nothing.
                        listener.listener = null
                        if (ServiceLocator.isDebug()) {
                            log(Log.VERBOSE, listener, "(D) Removed with timeout")
                        }
                    }

                    // Once a non-bid core ad was handed out, the unit serves no more requests and
                    // the caller gets no fill with code 3.
                    if (bridge.nonCoreLoaded) {
                        bridge.lock.unlock()
                        log(Log.ERROR, bridge, "Invalid load state. Skip load with ad already applied")
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            3,
                            AdError2.NO_CONTENT.message()
                        )
                        return
                    }

                    val contentError = bridge.loadError
                    if (contentError != null) {
                        bridge.lock.unlock()
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            contentError.code,
                            contentError.message()
                        )
                        return
                    }

                    val floorText = container.getString("instanceName")
                    // "1,25" fails the first parse and becomes 1.25 after the comma swap; a null
                    // or non-numeric name fails the request with code 10.
                    val floor = floorText?.toDoubleOrNull() ?: floorText?.replace(',', '.')?.toDoubleOrNull()
                    if (floor == null) {
                        bridge.lock.unlock()
                        log(
                            Log.WARN,
                            bridge,
                            "Skip load with invalid floor: " + floorText
                        )
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            10,
                            "Invalid floor: " + floorText
                        )
                        return
                    }

                    val bridgeListener = BridgeAdListener(bridge.adFormat, floor, adListener)
                    (adapter as IronSourceAdapter).setTranslator(bridgeListener)
                    bridge.pendingAds.addLast(bridgeListener)

                    val content = bridge.contentAd
                    if (content != null) {
                        val callback = bridge.coreAd
                        bridge.lock.unlock()
                        // With a core ad already held, onAdLoaded runs again to share it with the
                        // queue that now includes this request; otherwise the request waits for
                        // the running load.
                        if (callback != null) {
                            bridge.onAdLoaded(content, callback)
                        } else if (ServiceLocator.isDebug()) {
                            log(Log.VERBOSE, bridgeListener, "(D) Wait to load response")
                        }
                        return
                    }

                    val loader: NativeAdRequest
                    try {
                        val format = bridge.adFormat
                        val unitId = AdapterRegistry.casId
                        // A failure while building the loader fails only this request and leaves
                        // contentAd unset, so a later request can try again.
                        loader = if (format.isBanner() || format == AdFormat.NATIVE) {
                            BannerRequest(format, unitId)
                        } else {
                            FullScreenRequest(format, unitId)
                        }
                    } catch (throwable: Throwable) {
                        bridge.lock.unlock()
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            0,
                            throwable.message
                        )
                        return
                    }
                    // Storing the loader before unlocking sends concurrent requests to the waiting
                    // branch instead of a second load.
                    bridge.contentAd = loader
                    bridge.lock.unlock()

                    bridge.bannerSize?.let { loader.setSize(it) }
                    loader.costPerMille = bridge.floorPrice
                    if (ServiceLocator.isDebug()) {
                        log(
                            Log.DEBUG,
                            bridgeListener,
                            "(D) Init and load core ad (size " + bridge.bannerSize + ")"
                        )
                    }
                    loader.selectAdapter(33)
                    // The adapter is registered as listener before initAdapter so the load's
                    // outcome can reach onAdLoaded or onLoadFailed.
                    loader.setListener(bridge)
                    loader.initAdapter()
                    return
                }

                if (ServiceLocator.isDebug()) {
                    Log.v(
                        "CAS.AI_C", "(D) " + container.adUnitData["adUnit"] +
                                " load floor " + container.getString("instanceName") + " but adapter not found"
                    )
                }
                adListener.onAdLoadFailed(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                    0,
                    "Invalid state"
                )
            }

            // Any kind other than 0 only casts the stored values and passes them to a static call,
            // leaving bridge state untouched.
            1 -> {
                i6_2.P(this.data as Throwable, target as g0_2, listener as i6_2)
            }

            else -> {
                cp.a(this.data as cp, target as String, listener as String)
            }
        }
    }
}
