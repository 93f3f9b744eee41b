package com.velvovik.internal.bidding.source

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.mediation.MediationNetworkSource

/** A bid request made for a source rather than on its own: `BidRequest.isStandalone` reads only this type. */
internal abstract class SourceBidRequest(
    data: MediationNetworkSource,
    request: AdContentLoader,
    endpoint: String
) : BidRequest(data, request, endpoint)
