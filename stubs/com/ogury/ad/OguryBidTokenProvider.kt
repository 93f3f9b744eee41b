// Stand-in for the Ogury SDK's bid token provider: a token made from the asset key, package and privacy value.
package com.ogury.ad

import android.content.Context
import android.util.Base64
import com.ogury.core.OguryError
import com.ogury.sdk.Ogury

interface OguryBidTokenListener {
    fun onBidTokenGenerated(bidToken: String)
    fun onBidTokenGenerationFailed(error: OguryError)
}

object OguryBidTokenProvider {
    @JvmStatic
    fun getBidToken(context: Context, listener: OguryBidTokenListener) {
        val key = Ogury.assetKey ?: return listener.onBidTokenGenerationFailed(OguryError(4001, "SDK not started"))
        val raw = "$key|${context.packageName}|${Ogury.childPrivacy}"
        listener.onBidTokenGenerated(Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP))
    }
}
