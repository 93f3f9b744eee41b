/*
 * Serves as the single loader listener for one bridged unit and shares its result among queued
 * BridgeAdListener requests. A failure is stored and fails the queue. A loaded ad is offered in
 * queue order: requests whose floor its price misses are failed, and the first remaining one
 * either triggers a content load for a bid, which calls back here, or receives the ad, with later
 * requests sharing it as second place.
 */
package com.velvovik.adapters.ironsource.core

import android.util.Log
import com.velvovik.internal.bidding.BidAdBase
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.api.AdLoader
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerAdRequest
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import ads.AdError2
import ads.AdSize2
import java.util.concurrent.locks.ReentrantLock

class CoreBridgeAdapter(
    val adFormat: AdFormat,
    val bannerSize: AdSize2?,
    val floorPrice: Double
) : AdLoader {

    /**
     * Guards pendingAds and field transitions; the volatile fields are also read without it, as in
     * notifyLoss.
     */
    val lock = ReentrantLock()
    var pendingAds = ArrayDeque<BridgeAdListener>()
    var loadCallback: LoadedAd? = null

    @Volatile
    var contentAd: NativeAdRequest? = null

    @Volatile
    var loadError: AdError2? = null

    @Volatile
    var coreAd: MediationAd? = null

    // Flag to track if we've already applied a non-core ad
    @Volatile
    var nonCoreLoaded = false

    override val logTag: String
        get() = adFormat.displayName + ' ' + "> Bridge"

    override fun onLoadFailed(request: AdRequest2, error: AdError2) {
        lock.lock()
        loadError = error
        contentAd = null
        val openAds = pendingAds
        // Swapping in a fresh queue lets the old entries be failed after unlocking; later requests
        // see loadError and fail in AdLoadTask.
        pendingAds = ArrayDeque()
        lock.unlock()

        failAll(openAds)
    }

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        lock.lock()
        coreAd = ad
        val openAd = ArrayList<BridgeAdListener>(pendingAds.size)
        var current: BridgeAdListener

        // Requests whose floor is above the loaded price are failed, the first matching one takes the ad
        do {
            // If no live request remains, the rejected ones fail while coreAd keeps the ad for a
            // later request.
            if (pendingAds.isEmpty()) {
                lock.unlock()
                failAll(openAd)
                return
            }

            current = pendingAds.removeFirst()
            if (current.listener == null) {
                continue
            }

            // A floor of 0.011 or less accepts any price; otherwise with floor 1.0 a price of
            // 0.996 is accepted and 0.99 rejected.
            if (!(current.floorPrice > 0.011)) {
                break
            }

            if (!(ad.costPerMille < current.floorPrice - 0.005)) {
                break
            }

            if (ServiceLocator.isDebug()) {
                log(Log.VERBOSE, current, "(D) Skip load ad bellow floor")
            }
            openAd.add(current)
        } while (true)

        // A bid still needs content: coreAd is cleared and the chosen request returns to the front
        // for the content load to serve in a later onAdLoaded call.
        if (ad is BiddableAd) {
            coreAd = null
            pendingAds.addFirst(current)

            val contentLoader = try {
                val created = if (ad is BidAdBase) {
                    ad.contentLoader.createNativeLoader()
                } else {
                    (request as AdContentLoader).createNativeLoader()
                }
                created.selectAdapter(ad.sourceId)
                created.unitId = ad.unitId
                created.costPerMille = ad.costPerMille
                created.bidResponse = ad.bidResponse
                created.setListener(this)
                contentAd = created
                created
            } finally {
                lock.unlock()
            }

            if (ServiceLocator.isDebug() && isLoggable(current, Log.DEBUG)) {
                log(
                    Log.DEBUG,
                    current,
                    ad.sourceName + ": (D) Select loaded bid and try load ad content"
                )
            }
            // A throw here fails every queued request, the chosen one included, through
            // onLoadFailed.
            runCatching {
                ad.loadContent(contentLoader, 0.001, 14)
            }.onFailure {
                onLoadFailed(request, AdError2(it.message))
            }

            failAll(openAd)
        } else {
            // A non-bid ad is final; the flag blocks further loads and loss reports.
            nonCoreLoaded = true
            contentAd = null
            lock.unlock()

            // The chosen request owns the ad; other live requests get it as second place so only
            // the owner destroys it.
            applyLoadedAd(current, ad, false, request as AdContentLoader)

            while (!pendingAds.isEmpty()) {
                current = pendingAds.removeFirst()
                if (current.listener != null) {
                    applyLoadedAd(current, ad, true, request)
                }
            }

            failAll(openAd)
        }
    }

    override fun prepareAd(request: AdContentLoader, loaded: LoadedAd) {
        loadCallback = loaded
    }

    fun applyLoadedAd(
        listener: BridgeAdListener,
        ad: MediationAd,
        secondPlace: Boolean,
        request: AdContentLoader
    ) {
        if (ServiceLocator.isDebug() && isLoggable(listener, Log.DEBUG)) {
            log(Log.DEBUG, listener, ad.sourceName + ": (D) Loaded ad content")
        }
        listener.secondPlace = secondPlace
        if (adFormat.isBanner()) {
            val bannerRequest = request as BannerAdRequest
            // Nothing is reported when the wrapped listener is not a BannerAdListener; a
            // non-MediationAd2 ad fails with an internal error.
            val bannerListener = listener.listener as? BannerAdListener
            if (bannerListener != null) {
                val bannerAd = ad as? MediationAd2
                if (bannerAd != null) {
                    listener.loadedAd = ad
                    SdkBase.runOnMainThread(
                        BannerLoadedCallback(
                            ad,
                            listener,
                            bannerAd,
                            bannerRequest,
                            bannerListener
                        )
                    )
                } else {
                    bannerListener.onAdLoadFailed(
                        AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                        0,
                        "Loaded ad but not implement Banner Ad"
                    )
                }
            }
        } else {
            listener.loadedAd = ad
            ad.setListener(listener)
            listener.listener?.onAdLoadSuccess()
        }
    }

    /**
     * Entries whose listener was cleared are skipped; the rest get no fill with the NO_CONTENT
     * code and message.
     */
    fun failAll(list: List<BridgeAdListener>) {
        for (i in list) {
            val listener = i.listener
            val error = AdError2.NO_CONTENT
            listener?.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, error.code, error.message()
            )
        }
    }

    /**
     * Notifies the core ad that another ad won.
     *
     * @param price The cost per mille of the winning ad.
     * @param place The source id of the winning ad.
     */
    fun notifyLoss(price: Double, place: Int) {
        if (nonCoreLoaded) {
            log(Log.DEBUG, this, "Loaded not core ad, but core applied to second place")
            return
        }
        val ad = coreAd
        // Clearing first means the loss is handled once; errors other than AssertionError are only
        // logged.
        coreAd = null
        if (ad != null) {
            try {
                if (ad is BiddableAd) {
                    ad.reportLoss(102, place, price)
                } else {
                    ad.destroy()
                }
            } catch (e: AssertionError) {
                throw e
            } catch (throwable: Throwable) {
                log(Log.ERROR, this, "Notice loss " + Log.getStackTraceString(throwable))
            }
            if (ServiceLocator.isDebug()) {
                log(Log.VERBOSE, this, "(D) Core adapter loss")
            }
        } else {
            val error = loadError
            if (error != null) {
                log(Log.DEBUG, this, "Core adapter load error: " + error.message())
            } else {
                log(Log.DEBUG, this, "Core adapter not loading")
            }
        }
    }
}
