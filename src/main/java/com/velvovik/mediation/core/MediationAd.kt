package com.velvovik.mediation.core

import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.api.AdListener2

/** One loaded ad of a network: its price, ids and the listener it reports to. */
interface MediationAd : AdMediationBase {
    var sourceId: Int

    val sourceName: String?

    var unitId: String

    var costPerMille: Double

    /** 0 unknown, 1 bid price, 2 floor estimate, 3 predefined value. */
    var revenuePrecision: Int

    var creativeId: String?

    var extras: AdExtras?

    val listener: AdListener2?

    fun setListener(listener: AdListener2?)

    val isExpired: Boolean

    fun destroy()
}
