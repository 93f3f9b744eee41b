package com.velvovik.internal.bidding

import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.mediation.MediationUnit

/** Posted when the last bid unit of a request has answered: the request picks its winner. */
class RequestFinisher(private val owner: MediationRequest, private val unit: MediationUnit) : Runnable {
    override fun run() = owner.completeLoading()
}
