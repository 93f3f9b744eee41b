package com.velvovik.internal.bidding

import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.mediation.MediationUnit

/**
 * Posted when the last bid unit of a request has answered: the request goes on as BiddingGroup.run does
 * when its units answer at once (the waterfall, then the winner).
 */
class RequestFinisher(private val owner: MediationRequest, private val unit: MediationUnit) : Runnable {
    override fun run() = owner.startRequest()
}
