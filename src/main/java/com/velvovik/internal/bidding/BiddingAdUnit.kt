/*
 * Manages the bid of one network source over its life. requestBid resets the bid fields and starts
 * a load through its BidRequestBuilder. onAdLoaded fixes the price, falling back to a configured
 * price when the network reports none. It then stores the bid response and a five-minute expiry.
 * The group then calls notifyLoss, notifyWon or checkExpired. These all read and write the shared
 * expireTime, bidPrice, winnerSource and the request's costPerMille and bidResponse, and most of
 * them end in destroyAd, which clears that state.
 */
package com.velvovik.internal.bidding

import com.velvovik.internal.mediation.AdSource
import ads.AdError2
import android.util.Log
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.internal.content.AbstractAdContent
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.CauseAdError
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.ReusableAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase

open class BiddingAdUnit(
    network: MediationNetworkSource,
    request: AdContentLoader
) : BidAdBase(network, request) {

    /**
     * Passed through to the current ad: reads as 0 with no ad, and a write is dropped with no ad.
     */
    final override var revenuePrecision: Int
        get() = ad?.revenuePrecision ?: 0
        set(value) {
        ad?.revenuePrecision = value
    }


    override fun requestBid(mainRequest: AdContentLoader, requestId: String?, price: Double) {
        // These resets and the price and bidResponse updates below run before the state check, so
        // a repeated call during a load still clears them.
        expireTime = 0
        bidPrice = 0.0
        winnerSource = 33
        // The request must be a BidRequestBuilder, or the cast throws ClassCastException.
        val loader = request as BidRequestBuilder
        loader.costPerMille = price
        // A null bidResponse makes BidRequestBuilder.loadWithAdapter fetch a fresh bid instead of
        // taking the normal load path.
        loader.bidResponse = null
        // State 10 is the value set below while loading, so a second call does not restart a
        // running load.
        if (state == 10) return
        val loadingState = 10
        error = null
        ad = null
        state = loadingState
        // The main request's parameters are copied before the listener is set and the adapter is
        // started, so the adapter loads with them.
        loader.copyFrom(mainRequest)
        loader.setListener(this)
        loader.initAdapter()
    }

    override fun onAdLoaded(adRequest: AdRequest2, mediationAd: MediationAd) {
        val price = mediationAd.costPerMille
        val loader = request
        loader.costPerMille = price
        // A price of zero or less means the network gave no usable price, so a configured one is
        // looked up.
        if (price <= 0.0) {
            AdapterRegistry.findAdapter((adRequest as AbstractAdContent).casId)?.let { adapter ->
                adapter.loader?.let { adapterLoader ->
                    val sourceId = mediationAd.sourceId
                    val format = (adRequest as AdContentLoader).format

                    // Look up the configured price of a "Bid" source of the same network
                    var predicted: Float? = null
                    var index = 0
                    val sources = adapterLoader.config.sources
                    val countSources = sources.size
                    // Example: the sources are [X "Bid A", X "Bid B"] and prices[format] is [null,
                    // 1.5]. Index 0 matches but has no price, so the search goes on and index 1
                    // gives 1.5.
                    while (index < countSources) {
                        val source = sources[index]
                        if (source.source.id == sourceId && source.label.startsWith("Bid")) {
                            predicted = adapterLoader.config.prices[format.index]?.getOrNull(index)
                            if (predicted != null) break
                        }
                        index++
                    }
                    if (predicted != null) {
                        val message =
                            "Loaded encrypted price so used predefined value " + predicted
                        if (isLoggable(Log.WARN)) {
                            log(Log.WARN, mediationAd.sourceName + ": " + message)
                        }
                        // The fallback price is marked with revenuePrecision 3 and a
                        // "cas_bid_unknown" extra.
                        mediationAd.costPerMille = predicted.toDouble()
                        mediationAd.revenuePrecision = 3
                        loader.costPerMille = mediationAd.costPerMille
                        mediationAd.extras?.setExtra(
                            1,
                            "cas_bid_unknown"
                        )
                    }
                }
            }
            // If no configured price was found, costPerMille is still zero or less and the bid
            // fails with code 9.
            if (loader.costPerMille <= 0.0) {
                failBid(9)
                return
            }
        }
        // An ad that is not a BiddableAd still gets a non-null marker, so a later load takes the
        // normal path.
        loader.bidResponse = (mediationAd as? BiddableAd)?.bidResponse ?: "Not Used"
        // A bid loaded at time t stays valid until t + 300000 ms.
        expireTime = System.currentTimeMillis() + 5 * 60 * 1000L
        super.onAdLoaded(adRequest, mediationAd)
    }

    final override fun notifyLoss(lossReason: Int, winnerId: Int, price: Double) {
        // Only a BiddableAd gets loss notices; otherwise the call does nothing.
        val biddingAd = ad as? BiddableAd ?: return
        if (isFinished) {
            log(Log.DEBUG, "Operation Notice Loss not applied")
            return
        }
        // The highest competing price is kept. For example, with bidPrice 1.2, a report of 0.9
        // leaves both bidPrice and winnerSource unchanged.
        if (bidPrice < price) {
            bidPrice = price
            winnerSource = winnerId
        }
        // Reasons of 100 and above keep a bid that has not expired yet
        if (lossReason >= 100) {
            val lose = expireTime
            if (lose != 0L && lose >= System.currentTimeMillis() && data.source.id != 74) {
                return
            }
        }
        if (isLoggable(Log.DEBUG)) {
            var message = "Loss notice reason " + lossReason + ", won "
            message += AdSource.getMediationById(winnerSource).name
            message += ":" + "\$" + MediationHelpers.formatPrice(bidPrice)
            log(Log.DEBUG, biddingAd.sourceName + ": " + message)
        }
        // An AssertionError is rethrown, but any other failure is only logged, and the ad is
        // destroyed either way.
        runCatching {
            biddingAd.notifyLoss(lossReason, winnerSource, bidPrice)
        }.onFailure {
            if (it is AssertionError) throw it
            log(Log.ERROR, "Loss notice " + Log.getStackTraceString(it))
        }
        destroyAd()
    }

    final override fun notifyWon(adRequest: NativeAdRequest, price: Double, winnerId: Int) {
        val mediationAd = ad
        // The native request is failed right away, so the caller is never left waiting.
        if (isFinished || mediationAd == null) {
            adRequest.onLoadFailed(AdError2(0, "Operation Load ad Content not applied"))
            return
        }
        state = 10
        if (bidPrice < price) {
            bidPrice = price
            winnerSource = winnerId
        }
        val loader = request
        // Without a competing price, the clearing price becomes 80% of the bid. For example, a 2.0
        // bid clears at 1.6.
        if (bidPrice < 0.0001) {
            bidPrice = loader.costPerMille * 0.8
        }
        if (isLoggable(Log.DEBUG)) {
            var message =
                "Won notice " + "\$" + MediationHelpers.formatPrice(loader.costPerMille)
            message += ", clearing price " + "\$" + MediationHelpers.formatPrice(bidPrice)
            message += " from " + AdSource.getMediationById(winnerSource).name
            log(Log.DEBUG, mediationAd.sourceName + ": " + message)
        }
        // The ad is detached from this unit. Only a ReusableAd is kept, in state 11, and is not
        // destroyed on exit.
        expireTime = 0
        ad = null
        var destroyOnExit = true
        if (mediationAd is ReusableAd) {
            state = 11
            ad = mediationAd
            destroyOnExit = false
        }
        adRequest.mediation = data
        if (mediationAd is BiddableAd) {
            // The source's load_timeout setting is multiplied by 1000 and replaces any timeout
            // already pending on the request.
            val millis =
                data.source.settings.getInt(50, "load_timeout") * 1000
            adRequest.cancelTimeout()
            SdkBase.scheduleTimeout(millis, adRequest)
            // If onLoadStarted or notifyWon throws, the ad is destroyed, the error is recorded and
            // the request fails. The return skips the destroyOnExit step.
            runCatching {
                (mediationAd as? LoadedAd)?.let { loadedAd ->
                    adRequest.getLoadListener()?.onLoadStarted(adRequest, loadedAd)
                }
                mediationAd.notifyWon(adRequest, bidPrice, winnerSource)
            }.onFailure {
                destroyAd()
                val cause = CauseAdError("Load ad content exception", it)
                setError(cause, false)
                adRequest.onLoadFailed(cause)
                return
            }
        } else {
            // An ad without a bid is handed over directly as loaded.
            adRequest.onAdLoaded(mediationAd, null)
        }
        if (destroyOnExit) {
            destroyAd()
        }
    }

    final override fun checkExpired(): Boolean {
        // True means the bid is still usable. It needs the base check to pass, and then either no
        // expiry (0) or one still in the future.
        if (!super.checkExpired()) {
            return false
        }
        val expire = expireTime
        if (expire == 0L || expire > System.currentTimeMillis()) {
            return true
        }
        // Past expiry, the listener is told, a BiddableAd gets loss reason 102, and the ad is
        // destroyed.
        val mediationAd = ad ?: return false
        mediationAd.listener?.onAdExpired(mediationAd)
        if (mediationAd is BiddableAd) {
            runCatching {
                mediationAd.notifyLoss(102, winnerSource, bidPrice)
            }.onFailure {
                if (it is AssertionError) throw it
                log(Log.ERROR, "Notice loss on expire " + Log.getStackTraceString(it))
            }
        }
        destroyAd()
        return false
    }

    final override fun destroyAd() {
        val loader = request
        // Clearing bidResponse makes the next load fetch a new bid.
        loader.bidResponse = null
        loader.costPerMille = 0.0
        expireTime = 0
        super.destroyAd()
    }

}
