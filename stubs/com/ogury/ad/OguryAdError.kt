// Stand-in for the Ogury SDK's ad error and reward types, and the load rule its ads share: the SDK must be
// started, the ad unit id non-empty and a given bid non-blank.
package com.ogury.ad

import com.ogury.core.OguryError
import com.ogury.sdk.Ogury

class OguryAdError(code: Int, message: String, val type: Type) : OguryError(code, message) {
    enum class Type { LOAD_ERROR, SHOW_ERROR }
}

class OguryReward(val name: String, val value: String)

internal fun loadError(adUnitId: String, bid: String?): OguryAdError? = when {
    Ogury.assetKey == null -> OguryAdError(4001, "SDK not started", OguryAdError.Type.LOAD_ERROR)
    adUnitId.isEmpty() -> OguryAdError(2008, "Ad unit id is empty", OguryAdError.Type.LOAD_ERROR)
    bid != null && bid.isBlank() -> OguryAdError(2011, "Invalid bid", OguryAdError.Type.LOAD_ERROR)
    else -> null
}
