// Stand-in for the Talmevex SDK's entry (com.talmevex.adsdk.Talmevex): init from an app id, GDPR/CCPA flags,
// and the load rule its loaders share. No network.
package com.talmevex.adsdk

import android.content.Context
import com.talmevex.adsdk.api.base.Ad
import com.talmevex.adsdk.api.base.AdError
import com.talmevex.adsdk.api.base.AdLoadCallback
import com.talmevex.adsdk.api.base.InitConfig

object Talmevex {
    interface InitListener {
        fun onInitSuccess()
        fun onInitFail(code: Int, message: String?)
    }

    internal var context: Context? = null
    internal var gdpr: Boolean? = null
    internal var ccpa: Boolean? = null
    internal val bidNotices = ArrayList<String>()

    @JvmStatic
    fun getSDKVersionName(): String = "1.4.0"

    @JvmStatic
    fun isInitialized(): Boolean = context != null

    @JvmStatic
    fun initialize(context: Context, config: InitConfig, listener: InitListener?) {
        if (config.appId.isBlank()) return listener?.onInitFail(1001, "App id is empty") ?: Unit
        this.context = context.applicationContext
        listener?.onInitSuccess()
    }

    @JvmStatic
    fun setGDPRFlag(context: Context, consent: Boolean) {
        gdpr = consent
    }

    @JvmStatic
    fun setCCPAFlag(context: Context, canSell: Boolean) {
        ccpa = canSell
    }

    internal fun load(placementId: String, callback: AdLoadCallback?, make: (Context) -> Ad) {
        val ctx = context
        when {
            ctx == null -> callback?.onError(AdError(2001, "SDK is not initialized"))
            placementId.isEmpty() -> callback?.onError(AdError(1002, "Placement id is empty"))
            else -> callback?.onAdLoaded(make(ctx))
        }
    }
}
