/*
 * Runs one Mintegral header-bidding round for an ad request. The init block starts a BidManager
 * bid with this adapter as its listener. onSuccessed or onFailed then reports the result once to
 * the pending request, and the request is cleared. A successful response is kept so getBidResponse
 * can return its token, and so onBidWon or onBidLost can send the matching win or loss notice. On
 * a win, the winning native loader gets the placement id and is scheduled to load.
 */
package com.velvovik.adapters.mintegral.bidding

import com.velvovik.internal.content.nativead.NativeAdLoader
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.LoadedAd
import com.mbridge.msdk.mbbid.common.BidResponsedEx
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams
import errors.AdError2
import helpers.toAdError

internal class BidAdapter(
    request: BidLoadRequest,
    params: CommonBidRequestParams,
    private val placementId: String
) : BannerAdController(), BiddableAd, LoadedAd, BidListennning {

    /**
     * Context and format are copied out because request is cleared after the first bid result, but
     * the win and loss notices still need them.
     */
    private val context = request.context
    private val format = request.format
    /**
     * Non-null only until the first bid result arrives. This is how onSuccessed and onFailed tell
     * that the request has not been answered yet.
     */
    private var request: BidLoadRequest? = request
    private var bidResponse: BidResponsed? = null

    init {
        BidManager(params).apply {
            setBidListener(this@BidAdapter)
            bid()
        }
    }


    override fun getBidResponse(): String? {
        return bidResponse?.bidToken
    }

    override fun onBidWon(winnerRequest: NativeAdLoader, winnerPrice: Double, loserCount: Int) {
        bidResponse?.sendWinNotice(context)
        winnerRequest.setExtra(placementId, "${format.code}_placement")
        winnerRequest.scheduleLoad()
    }

    override fun onBidLost(reason: Int, winnerCount: Int, price: Double) {
        val loss = if (reason == 2) {
            BidLossCode.bidWinButNotShow()
        } else {
            BidLossCode.bidPriceNotHighest()
        }
        bidResponse?.sendLossNotice(context, loss)
        // Cleared after the notice, so getBidResponse returns null and a second loss callback
        // finds nothing to send.
        bidResponse = null
    }

    override fun onFailed(errorMessage: String?) {
        request?.onLoadFailed(toAdError(errorMessage))
        request = null
    }

    override fun onSuccessed(response: BidResponsed?) {
        val originRequest = request ?: return
        request = null
        if (response == null) {
            originRequest.onLoadFailed(AdError2(0, "Loaded null bid response"))
            return
        }
        bidResponse = response

        // For a price text of 1.25 the cost per mille becomes 1.25. Non-numeric text leaves it at
        // 0.0 and the load still succeeds.
        var price = 0.0
        try {
            price = response.price.toDouble()
        } catch (e: Throwable) {
            // Keep zero price when the value cannot be parsed
        }
        costPerMille = price
        if (response is BidResponsedEx) {
            creativeId = response.cid
        }
        revenuePrecision = 1
        originRequest.onLoadSuccess(this)
    }

    override fun destroy() {
        super.destroy()
        bidResponse = null
        request = null
    }
}
