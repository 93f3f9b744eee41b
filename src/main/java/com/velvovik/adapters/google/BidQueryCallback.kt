/*
 * Turns QueryInfo generation results into bid-token callbacks. Success passes the query string as
 * collected signals, and failure passes an AdError2 with code 0 and the message. The callback must
 * be an AdContentLoader.
 */
package com.velvovik.adapters.google

import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.core.BidTokenTarget
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import ads.AdError2

internal class BidQueryCallback(val callback: BidTokenTarget) : QueryInfoGenerationCallback() {

    override fun onFailure(errorMessage: String) {
        val error = AdError2(0, errorMessage)
        (callback as AdContentLoader).onLoadFailed(error)
    }

    override fun onSuccess(queryInfo: QueryInfo) {
        val token = queryInfo.query
        (callback as AdContentLoader).onSignalsCollected(token)
    }
}
