/*
 * Runs one ad unit's load cycle between MAX and the CAS request pipeline. loadAd builds a banner
 * or full-screen request with this adapter as its listener, and onAdLoaded and onLoadFailed
 * forward each outcome to whichever AdapterBridge is pending at that moment. pendingLoad,
 * nativeAd, loadedAd and loadError are read and swapped under lock, and every bridge callback here
 * is made after the lock is released. AdapterRegistry.takeLoadedAd later reads pendingLoad and
 * loadedAd to settle the result.
 */
package com.velvovik.adapters.applovin.core

import android.content.Context
import android.util.Log
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.api.AdLoadListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.internal.bidding.BidAdBase
import ads.AdError2
import ads.AdSize2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class CoreAdapter : AdLoadListener {

    /**
     * Null when no MAX load is waiting or after a result was delivered to it. Volatile so that
     * reads without the lock, as in logTag and AdapterRegistry, see the latest value.
     */
    @Volatile
    var pendingLoad: AdapterBridge? = null

    /**
     * While non-null, loadAd reuses this request instead of starting another; it is cleared only
     * on failure paths.
     */
    @Volatile
    var nativeAd: NativeAdRequest? = null

    /**
     * Holds the last failure; takeLoadedAd reports it only when neither a ready ad nor a parked ad
     * exists.
     */
    @Volatile
    var loadError: MaxAdapterError? = null

    /**
     * An ad that arrived with no bridge to take it; loadAd replays it for the next bridge, and it
     * is cleared once handed to a bridge or turned into a bid content load.
     */
    @Volatile
    var loadedAd: MediationAd? = null

    var listener: LoadedAd? = null

    /**
     * Set by AdapterRegistry so that a kept ad survives only one loss.
     */
    var keepLoadedAd = false
    val lock = ReentrantLock()

    override val logTag: String
        get() = pendingLoad?.logTag ?: "Bridge"

    override fun prepareAd(loader: AdContentLoader, loaded: LoadedAd) {
        listener = loaded
    }

    override fun onLoadFailed(request: AdRequest2, error: AdError2) {
        // Map the CAS error code to a MAX adapter error
        val maxError = when (val code = error.code) {
            8 -> MaxAdapterError.TIMEOUT
            9 -> MaxAdapterError.NO_CONNECTION
            3 -> MaxAdapterError.NO_FILL
            1 -> MaxAdapterError.AD_EXPIRED
            10 -> MaxAdapterError(
                MaxAdapterError.INVALID_CONFIGURATION,
                code,
                error.message()
            )
            else -> MaxAdapterError(MaxAdapterError.INTERNAL_ERROR, code, error.message())
        }

        // The bridge is detached under the lock, so concurrent failure paths cannot both get it,
        // and it is notified once, outside the lock.
        lock.withLock {
            loadError = maxError
            nativeAd = null
            val bridge = pendingLoad
            pendingLoad = null
            bridge
        }?.onLoadFailed(maxError)
    }

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        // Locked by hand because each branch below unlocks at a different point before calling
        // out.
        lock.lock()
        loadedAd = ad
        val bridge = pendingLoad
        // With no bridge waiting, the ad stays in loadedAd for the next loadAd to replay.
        if (bridge == null) {
            lock.unlock()
            if (ServiceLocator.isDebugMode()) {
                log(Log.WARN, this, "(D) Ad loaded but translator is null")
            }
            return
        }

        // Applies only when the bridge price is above 0.011. Example: price 2.0 rejects an ad at
        // 1.99 (below 1.995) but accepts 1.996. The rejected ad stays in loadedAd.
        if (bridge.price > 0.011 && ad.costPerMille < bridge.price - 0.005) {
            pendingLoad = null
            lock.unlock()
            if (ServiceLocator.isDebugMode()) {
                log(Log.VERBOSE, bridge, "(D) Skip load ad bellow floor: ${bridge.price}")
            }
            val noFill = MaxAdapterError.NO_FILL
            bridge.onLoadFailed(noFill)
            return
        }

        // A BiddableAd is not handed to the bridge; a new request is built from its source, unit,
        // price and bid response, and the ad loads content into it.
        if (ad is BiddableAd) {
            loadedAd = null
            val bestBid = try {
                val created = if (ad is BidAdBase<*, *>) {
                    ad.loader.createNativeLoader()
                } else {
                    (request as AdContentLoader).createNativeLoader()
                }
                created.selectAdapter(ad.sourceId)
                created.unitId = ad.unitId
                created.costPerMille = ad.costPerMille
                created.bidResponse = ad.bidResponse
                created.setListener(this)
                nativeAd = created
                created
            } finally {
                lock.unlock()
            }
            if (ServiceLocator.isDebugMode()) {
                log(Log.DEBUG, bridge, "(D) Select loaded bid and try load ad content")
            }

            try {
                ad.loadContent(bestBid, 0.001, 5)
            } catch (e: Throwable) {
                // pendingLoad is read here under the lock. If a failure callback already cleared
                // it, or a new request replaced this one, nothing is reported a second time.
                val failedBridge = lock.withLock {
                    // The return leaves onAdLoaded from inside withLock, which still releases the
                    // lock.
                    val current = pendingLoad.takeIf { nativeAd === bestBid } ?: return
                    nativeAd = null
                    pendingLoad = null
                    current
                }
                log(Log.WARN, failedBridge, "Load ad content failed ${Log.getStackTraceString(e)}")
                val internalError = MaxAdapterError.INTERNAL_ERROR
                failedBridge.onLoadFailed(internalError)
            }
            return
        }

        // The ad becomes the bridge's currentAd, which takeLoadedAd later returns to MAX, and
        // leaves loadedAd so it is not replayed.
        bridge.currentAd = ad
        loadedAd = null
        lock.unlock()
        if (ServiceLocator.isDebugMode() && isLoggable(bridge, Log.DEBUG)) {
            log(Log.DEBUG, bridge, "${ad.sourceName}: (D) Loaded ad content")
        }
        bridge.onAdLoaded(request, ad)
    }

    fun getError(): MaxAdapterError? = lock.withLock { loadError }

    /**
     * Example: "1,25" fails the first parse and becomes 1.25 on the retry; text that is not a
     * number returns null.
     */
    fun parseFloor(parameters: MaxAdapterResponseParameters): Double? {
        val floorText = parameters.thirdPartyAdPlacementId
        return try {
            floorText.toDouble()
        } catch (e: Throwable) {
            try {
                floorText.replace(',', '.').toDouble()
            } catch (e: Throwable) {
                log(Log.WARN, this, "Skip load with invalid floor: $floorText")
                null
            }
        }
    }

    /**
     * Makes bridge the pending one, then either serves it from the request already in flight or
     * starts a new request.
     */
    fun loadAd(context: Context, bridge: AdapterBridge, parameters: MaxAdapterResponseParameters) {
        lock.lock()
        val previous = pendingLoad
        pendingLoad = bridge
        val currentRequest = nativeAd
        // A ready ad on the previous bridge moves to the new one; otherwise a parked loadedAd is
        // replayed, and if neither exists the bridge waits for the running request's callback.
        if (currentRequest != null) {
            if (previous != null) {
                val readyAd = previous.currentAd
                if (readyAd != null) {
                    // Cleared so the ad is handed to only one bridge.
                    previous.currentAd = null
                    lock.unlock()
                    bridge.onAdLoaded(currentRequest, readyAd)
                    return
                }
            }
            val loaded = loadedAd
            lock.unlock()
            if (loaded != null) {
                // Called after unlocking, so that onAdLoaded runs its own locking and its bridge
                // callbacks without this method still holding the lock.
                onAdLoaded(currentRequest, loaded)
            }
            return
        }

        val format = bridge.format
        val casId = AdapterRegistry.casId
        val adRequest: NativeAdRequest =
            if (format.isBanner || format === AdFormat.NATIVE) BannerRequest(format, casId) else FullScreenRequest(format, casId)
        // Stored before unlocking so a concurrent loadAd sees a request in flight and does not
        // start a second one.
        nativeAd = adRequest
        lock.unlock()

        // Taken only when the value is a Double; an Int or String under this key is ignored.
        val floor = parameters.localExtraParameters["cas_floor"] as? Double
        if (floor != null) {
            adRequest.costPerMille = floor
        }
        adRequest.selectAdapter(33)

        // with_waterfall defaults to 1, and any other value marks the request as bid only.
        if (parameters.customParameters.getInt("with_waterfall", 1) != 1) {
            adRequest.setExtra(true, "cas_mediation_bid_only")
        }

        when {
            bridge.format.isBanner -> {
                // A positive adaptive width takes priority over the size id; with a positive max
                // height as well the size is adaptive to both, otherwise inline adaptive to the
                // width.
                val width = parameters.localExtraParameters?.get("adaptive_banner_width") as? Int
                if (width != null && width > 0) {
                    val adaptiveHeight = parameters.localExtraParameters?.get("inline_adaptive_banner_max_height") as? Int
                    if (adaptiveHeight != null && adaptiveHeight > 0) {
                        adRequest.setSize(AdSize2.adaptive(width, adaptiveHeight))
                    } else {
                        adRequest.setSize(AdSize2.inlineAdaptive(width, context))
                    }
                } else {
                    // A missing or unknown id falls back to BANNER.
                    when (parameters.localExtraParameters?.get("cas_banner_size_id") as? Int ?: 0) {
                        1 -> adRequest.setSize(AdSize2.MREC)
                        2 -> adRequest.setSize(AdSize2.LEADER)
                        else -> adRequest.setSize(AdSize2.BANNER)
                    }
                }
            }

            bridge.format === AdFormat.NATIVE -> {
                val adChoicesPlacement = parameters.localExtraParameters?.get("admob_ad_choices_placement") as? Int
                if (adChoicesPlacement != null) {
                    adRequest.showAd = adChoicesPlacement
                }
                val mute = parameters.localExtraParameters?.get("cas_mute") as? Boolean
                if (mute != null) {
                    adRequest.autoPlay = mute
                }
            }
        }
        // Set after all options and before initAdapter starts the load.
        adRequest.setListener(this)
        adRequest.initAdapter()
    }

}
