/*
 * Passes Moloco's bid token result on to a BidTokenTarget. A given error type is reported as a
 * load failure; otherwise the token is passed on as collected signals.
 */
package com.velvovik.adapters.moloco

import ads.AdError2
import com.velvovik.mediation.core.BidTokenTarget
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener

internal class MolocoBidTokenHandler(
    private val bidTokenTarget: BidTokenTarget
) : MolocoBidTokenListener {

    override fun onBidTokenResult(bidToken: String, molocoAdError: MolocoAdError.ErrorType?) {
        // A non-null error type wins, even when a token string is also passed.
        if (molocoAdError != null) {
            bidTokenTarget.onLoadFailed(AdError2(molocoAdError.description))
        } else {
            bidTokenTarget.onSignalsCollected(bidToken)
        }
    }
}
