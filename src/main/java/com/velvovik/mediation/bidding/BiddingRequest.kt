package com.velvovik.mediation.bidding

import androidx.datastore.preferences.protobuf.MediationHelpers
import org.json.JSONObject

/**
 * One bid of a bid response (OpenRTB `seatbid.bid`): its price, markup and notice URLs, in the
 * response's currency.
 */
class BiddingRequest(val auctionId: String?, @JvmField val json: JSONObject, val currency: String) {

    val price: Double
        get() = json.optDouble("price", 0.0)

    val adMarkup: String
        get() = json.optString("adm")

    /** The notice URL under key (`nurl`, `burl`, `lurl`) with its macros filled; null when the bid has none. */
    fun getNoticeUrl(key: String, price: Double, minToWin: Double, lossReason: String): String? {
        val url = json.optString(key)
        return if (url.isEmpty()) null else applyMacros(url, price, minToWin, lossReason)
    }

    /**
     * Fills the auction macros of text: `${AUCTION_PRICE}` the price of the winning bid,
     * `${AUCTION_MIN_TO_WIN}` the highest other price, `${AUCTION_LOSS}` the loss reason.
     */
    fun applyMacros(text: String, price: Double, minToWin: Double, lossReason: String): String = text
        .replace("\${AUCTION_ID}", auctionId.orEmpty())
        .replace("\${AUCTION_PRICE}", MediationHelpers.formatPrice(price))
        .replace("\${AUCTION_MIN_TO_WIN}", MediationHelpers.formatPrice(minToWin))
        .replace("\${AUCTION_LOSS}", lossReason)
}
