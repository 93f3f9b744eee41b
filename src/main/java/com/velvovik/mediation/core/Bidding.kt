package com.velvovik.mediation.core

import ads.AdError2
import com.velvovik.internal.content.nativead.NativeAdRequest

/** An ad won or lost in an auction. */
interface BiddableAd : MediationAd {
    val bidResponse: String?

    /** True while the bid may still be used. */
    fun checkExpired(): Boolean = true

    fun notifyLoss(reason: Int, winnerId: Int, price: Double)

    /** Loads the content of the won bid into request at the clearing price. */
    fun notifyWon(request: NativeAdRequest, price: Double, winnerId: Int)

    /** Seconds a failed bid unit waits before it bids again. */
    fun getFloorPenalty(): Int = 0
}

/** A bid fetched by an adapter itself (client RTB). */
interface BidResultAd : MediationAd

/** The request an adapter answers with a bid. */
interface BidLoadRequest : AdRequest2 {

    fun loadWithAdapter(adapter: BaseMediationAdapter): LoadedAd?

    fun onAdReceived(ad: BidResultAd)

    fun onAdLoaded(ad: BiddableAd)
}

/** An adapter that fetches bids on the client. */
interface BidExtras {
    val isClientRtbDisabled: Boolean

    fun fetchAdBid(request: BidLoadRequest): LoadedAd?
}

/** A request that can receive a bid token (signals) from its adapter. */
interface BidTokenTarget {
    fun onSignalsCollected(json: String)

    fun onLoadFailed(error: AdError2)
}

/** An adapter that fetches bids on the client; formats it does not bid on fail. */
abstract class BiddingMediationAdapter : BaseMediationAdapter(), BidExtras {
    override val isClientRtbDisabled: Boolean
        get() = false

    override fun fetchAdBid(request: BidLoadRequest): LoadedAd? {
        request.onError(AdError2(10, "Bidding not supported"))
        return null
    }
}
