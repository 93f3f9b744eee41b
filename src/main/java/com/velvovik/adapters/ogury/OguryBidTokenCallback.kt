/*
 * Receives Ogury's bid-token results and reports them to its owner. For the token callbacks the
 * owner must be a BidTokenTarget, and for logEvent it must be an AdHost; otherwise the casts
 * throw.
 */
package com.velvovik.adapters.ogury

import analytics.AdEventLogger
import analytics.AdHost
import analytics.AdSession
import android.os.Bundle
import android.text.TextUtils
import com.velvovik.mediation.core.BidTokenTarget
import com.ogury.ad.OguryBidTokenListener
import com.ogury.core.OguryError
import ads.AdError2
import tasks.LogEventTask

class OguryBidTokenCallback(@JvmField val owner: Any) :
    OguryBidTokenListener, AdEventLogger {

    constructor(owner: AdHost) : this(owner as Any)

    override fun onBidTokenGenerated(bidToken: String) {
        (owner as BidTokenTarget).onSignalsCollected(bidToken)
    }

    override fun onBidTokenGenerationFailed(error: OguryError) {
        // Code 4000 becomes AdError2.UNKNOWN, 4001 and 4100 become codes 7 and 10 and keep Ogury's
        // message, and any other code becomes 0.
        val adError = when (error.code) {
            4000 -> AdError2.UNKNOWN
            4001 -> AdError2(7, error.message)
            4100 -> AdError2(10, error.message)
            else -> AdError2(0, error.message)
        }
        (owner as BidTokenTarget).onLoadFailed(adError)
    }

    override fun logEvent(event: String?, params: Bundle?, appId: String?) {
        // A null or empty event is not posted. If the host has a session, a warning goes to its
        // state's logger instead; otherwise nothing happens.
        if (TextUtils.isEmpty(event))
            (owner as AdHost).session?.let { session ->
                val state = session.state
                AdSession.ensureState(state)
                state.logger.warn(appId, "AppId not known when logging event")
            }
        else
            (owner as AdHost).executor().post(LogEventTask(this, event, appId, params))
    }
}
