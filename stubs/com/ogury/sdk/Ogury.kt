// Stand-in for the Ogury SDK's entry (com.ogury.sdk.Ogury): start from an asset key ("OGY-" + 12 characters),
// child-privacy value, version. No network.
package com.ogury.sdk

import android.content.Context
import com.ogury.core.OguryError

interface OguryOnStartListener {
    fun onStarted()
    fun onFailed(oguryError: OguryError)
}

object Ogury {
    internal var assetKey: String? = null
    internal var childPrivacy = 0

    @JvmStatic
    fun getSdkVersion(): String = "6.3.1"

    @JvmStatic
    fun applyChildPrivacy(value: Int) {
        childPrivacy = value
    }

    @JvmStatic
    fun start(context: Context, assetKey: String, listener: OguryOnStartListener) {
        if (assetKey.length != 16 || !assetKey.startsWith("OGY-")) {
            this.assetKey = null
            return listener.onFailed(OguryError(4100, "Invalid asset key: $assetKey"))
        }
        this.assetKey = assetKey
        listener.onStarted()
    }
}
