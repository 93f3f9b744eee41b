/*
 * Turns load results from the velvovik mediation stack into calls on a pending Google
 * MediationAdLoadCallback. onAdLoaded rejects ads priced under the floor, sends a bid through a
 * second content-loading step while keeping the callback pending, or wraps a finished ad in a
 * GoogleAdAdapter and reports success on the SDK thread through SdkBase.post. onAdFailedToLoad
 * converts the error and fails the callback. A ReentrantLock guards loadCallback, loadedAd and
 * pendingContent, and each path that fires loadCallback clears it first.
 */
package com.velvovik.adapters.google.core

import android.util.Log

import ads.AdError2
import ads.AdSize2

import com.velvovik.adapters.google.wrapper.GoogleAdAdapter
import com.velvovik.internal.bidding.BidAdBase
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.LogUtils
import com.velvovik.mediation.api.AdRequest2
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback

import java.io.Serializable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class GoogleAdLoadBridge(
    val formatCode: Int,
    val adFormat: AdFormat,
    val loadOptions: AdSize2?
) : AdRequest2, Serializable {

    /**
     * Google callback for the load in progress; set to null once a result has been delivered for
     * it.
     */
    var loadCallback: MediationAdLoadCallback<*, *>? = null
    var adListener: LoadedAd? = null
    /**
     * Minimum CPM checked in onAdLoaded; null or a value of at most 0.011 turns the check off.
     */
    var priceFloor: Double? = null
    /**
     * Guards loadCallback, loadedAd and pendingContent.
     */
    val lock = ReentrantLock()
    var loadError: AdError? = null
    var loadedAd: MediationAd? = null
    var adapter: GoogleAdAdapter? = null
    /**
     * Content loader started for a bid; the failure fallback compares against it to tell whether a
     * newer load or a failure has replaced it.
     */
    var pendingContent: NativeAdRequest? = null

    override fun getLogTag(): String = "${adFormat.label} > Bridge"

    override fun onAdLoaded(request: AdRequest, ad: MediationAd) {
        lock.lock()
        loadedAd = ad
        val callback = loadCallback
        if (callback != null) {
            val floor = priceFloor
            // A load with no price floor set skips the floor check.
            if (floor != null && floor > 0.011 && ad.costPerMille < floor - 0.005) {
                // With floor 1.0, a CPM of 0.99 fails here because 0.99 < 0.995, while 0.996
                // passes; the callback is taken and the lock dropped before onFailure runs.
                loadCallback = null
                lock.unlock()
                if (ServiceLocator.isDebugMode()) {
                    LogUtils.log(Log.VERBOSE, this, "(D) Skip load ad bellow floor: $floor")
                }
                callback.onFailure(BridgeErrors.LOAD_FAILED)
                return
            } else if (ad is BiddableAd) {
                // A bid is not the final ad, so it is cleared and its content loaded, with
                // loadCallback left pending for the content result.
                loadedAd = null
                if (ServiceLocator.isDebugMode()) {
                    LogUtils.log(Log.DEBUG, this, "(D) Select loaded bid and try load ad content")
                }
                // The loader comes from the bid's own content loader when it is a BidAdBase,
                // otherwise from the request, which must then be an AdContentLoader or the cast
                // throws.
                val nativeLoader = try {
                    val created = if (ad is BidAdBase) {
                        ad.contentLoader.createNativeLoader()
                    } else {
                        (request as AdContentLoader).createNativeLoader()
                    }
                    created.selectAdapter(ad.sourceId)
                    created.unitId = ad.unitId
                    created.costPerMille = ad.costPerMille
                    created.bidResponse = ad.bidResponse
                    // Registers this bridge as the loader's listener and records the loader as
                    // pendingContent.
                    created.setListener(this)
                    pendingContent = created
                    created
                } finally {
                    lock.unlock()
                }
                try {
                    ad.loadContent(nativeLoader, 0.001, 0)
                } catch (e: Throwable) {
                    LogUtils.log(Log.WARN, this, "Load ad content failed ${Log.getStackTraceString(e)}")

                    // Fallback on error loading content, under the lock, unless a failure or a new
                    // load already took this callback.
                    lock.withLock {
                        // Returning here leaves the result to whichever failure or load replaced
                        // pendingContent or loadCallback.
                        if (pendingContent !== nativeLoader || loadCallback !== callback) return
                        pendingContent = null
                        loadCallback = null
                    }
                    callback.onFailure(BridgeErrors.LOAD_FAILED)
                }
            } else {
                // A finished ad: its events go to a new GoogleAdAdapter, and all pending state is
                // cleared before unlocking.
                val adapter = GoogleAdAdapter(adFormat, ad)
                ad.setListener(adapter)
                this.adapter = adapter
                loadCallback = null
                loadedAd = null
                pendingContent = null
                lock.unlock()
                // onSuccess runs on the SDK thread and returns the MediationAdCallback that the
                // adapter relays show events to.
                SdkBase.post {
                    @Suppress("UNCHECKED_CAST")
                    adapter.callback = (callback as MediationAdLoadCallback<GoogleAdAdapter, MediationAdCallback>)
                        .onSuccess(adapter)
                }
            }
            return
        }
        // Nothing is waiting, so the ad is only kept in loadedAd.
        lock.unlock()
        if (ServiceLocator.isDebugMode()) {
            LogUtils.log(Log.WARN, this, "(D) Ad loaded but load callback is null")
        }
    }

    override fun onAdFailedToLoad(request: AdRequest, error: AdError2) {
        // Google's AdError with the same code and message, under the domain com.velvovik.
        val callbackError = AdError(
            error.code,
            error.message,
            "com.velvovik"
        )
        // tryLock does not wait for another thread holding the lock; the state is updated either
        // way, and unlocked only if the lock was acquired.
        val unlock = lock.tryLock()
        loadError = callbackError
        pendingContent = null
        val callback = loadCallback
        loadCallback = null
        if (unlock) lock.unlock()
        // Fires outside the lock; a second failure finds loadCallback null and reports nothing.
        callback?.onFailure(callbackError)
    }

    /**
     * The loader argument is not used; only the listener is stored.
     */
    override fun setListener(loader: AdContentLoader, listener: LoadedAd) {
        adListener = listener
    }
}
