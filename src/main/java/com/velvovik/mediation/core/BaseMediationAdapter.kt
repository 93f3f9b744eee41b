package com.velvovik.mediation.core

import ads.AdError2
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.PrivacySettings
import java.lang.ref.WeakReference

/** What the SDK asks of a network adapter: initialize, load each format, collect bid signals. */
abstract class BaseMediationAdapter : AdMediationBase {

    /** The adapter's init state and settings; it holds the adapter weakly. */
    val config = AdapterInitializer().also { it.weakAdapterRef.reference = WeakReference(this) }


    open val isInitialized: Boolean
        get() = config.initState == 2

    abstract val adapterVersion: String

    open val sdkVersion: String
        get() = ""

    open val minSDKVersion: String
        get() = ""

    /** The network's ad Activity; reading it fails when the network SDK is missing. */
    open val activityClass: Class<*>?
        get() = null

    override val logTag: String
        get() = config.logTag

    /** Starts the network SDK; the adapter answers through request's onInitSuccess or onLoadFailed. */
    abstract fun initAds(request: AdRequest3)

    open fun loadAd(request: BannerRequest): LoadedAd? = notSupported(request)

    open fun loadAd(request: InterstitialRequest): LoadedAd? = notSupported(request)

    open fun loadAd(request: RewardedRequest): LoadedAd? = notSupported(request)

    open fun loadAd(request: AppOpenRequest): LoadedAd? = notSupported(request)

    open fun loadAd(request: AdRequest3): LoadedAd? = notSupported(request as AdRequest2)

    open fun loadAd(request: CoreNativeRequest): LoadedAd? = notSupported(request)

    /** The request initAds was given: the adapter's own initializer. */
    fun getInitRequest(): AdRequest3 = config

    /** A network SDK's static String constant, read by reflection; empty when it is missing. */
    fun getConstValue(cls: Class<*>, field: String): String = try {
        cls.getField(field).get(null)?.toString() ?: ""
    } catch (e: ReflectiveOperationException) {
        ""
    }

    /** Collects bid signals and answers through request.onSignalsCollected or onError. */
    open fun collectSignals(request: AdContentLoader) {
        request.onError(AdError2(10, "Signals not supported"))
    }

    /** 0 when the network takes no part in bidding. */
    open fun supportBidding(): Int = 0

    open fun onMuteAdSoundsChanged(muted: Boolean) {}

    open fun onUserPrivacyChanged(privacy: PrivacySettings) {}

    open fun migrateToMediation(networkId: Int) {}

    private fun notSupported(request: AdRequest2): LoadedAd? {
        request.onError(AdError2(10, "Format not implemented"))
        return null
    }
}
