/*
 * Passes a Vungle bid token, or a failure message wrapped as an error with code 0, to the target.
 * The target is cast to AdContentLoader, so any other target type throws ClassCastException.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.core.BidTokenTarget
import com.vungle.ads.BidTokenCallback
import ads.AdError2

class VungleBidTokenCallback(
    val callback: BidTokenTarget
) : BidTokenCallback {

    override fun onBidTokenCollected(bidToken: String) {
        (callback as AdContentLoader).onSignalsCollected(bidToken)
    }

    override fun onBidTokenError(errorMessage: String) {
        val error = AdError2(0, errorMessage)
        (callback as AdContentLoader).onLoadFailed(error)
    }
}
