package com.velvovik.internal.bidding

import android.os.Build
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.AdFormat
import org.json.JSONArray
import org.json.JSONObject

/**
 * The bid unit of a "Bid" network that bids through its signals: the auction's impression goes to
 * the bidding exchange at `endpoint` as an OpenRTB-like bid request.
 */
internal class ExchangeBidRequest(
    data: MediationNetworkSource,
    request: AdContentLoader,
    endpoint: String
) : BidRequest(data, request, endpoint) {

    /** One impression: the unit, its floor and format, and the network's signals for the exchange's bidders. */
    override fun buildRequestBody(): String {
        val format = request.format
        val imp = JSONObject()
            .put("id", "1")
            .put("tagid", request.unitId)
            .put("bidfloor", bidFloor)
            .put("bidfloorcur", "USD")
            .put("instl", if (format.isAdView()) 0 else 1)
            .put("rwdd", if (format == AdFormat.REWARDED) 1 else 0)
            .put("ext", JSONObject().put("network", data.source.name).put("signals", signalData))
        (request as? BannerRequest)?.takeIf { format.isAdView() }?.getSize()?.let {
            imp.put("banner", JSONObject().put("w", it.width).put("h", it.height))
        }
        return JSONObject()
            .put("id", auctionId)
            .put("imp", JSONArray().put(imp))
            .put("app", JSONObject().put("bundle", ServiceLocator.contextService.application?.packageName))
            .put("device", JSONObject().put("ua", ServiceLocator.device.userAgent).put("os", "Android").put("osv", Build.VERSION.RELEASE))
            .put("cur", JSONArray().put("USD"))
            .put("test", if (ServiceLocator.publisherInfo.isTestMode) 1 else 0)
            .toString()
    }
}
