// Stand-in for the Moloco SDK's publisher entry (com.moloco.sdk.publisher.Moloco): init from the app key,
// bid token from its inputs, ad creation for a unit id. No network.
package com.moloco.sdk.publisher

import android.content.Context
import android.util.Base64
import com.moloco.sdk.InitConfig
import com.moloco.sdk.publisher.init.MolocoInitParams
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import com.moloco.sdk.service_locator.CrashReportingServices

class MediationInfo(val name: String)

enum class Initialization { SUCCESS, FAILURE }

class MolocoInitStatus(val initialization: Initialization, val description: String)

interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(initStatus: MolocoInitStatus)
}

interface MolocoBidTokenListener {
    fun onBidTokenResult(bidToken: String, errorType: MolocoAdError.ErrorType?)
}

object Moloco {
    private var params: MolocoInitParams? = null

    @JvmStatic
    fun initialize(initParams: MolocoInitParams, listener: MolocoInitializationListener?) {
        if (initParams.appKey.isBlank()) {
            params = null
            listener?.onMolocoInitializationStatus(MolocoInitStatus(Initialization.FAILURE, "Invalid app key"))
            return
        }
        params = initParams
        // The project's crash reporting starts with the init response's config; with no server here, its URL is the
        // setting "moloco.crash.url" (unset: reporting stays off).
        val crashUrl = System.getProperty("moloco.crash.url")
        CrashReportingServices.start(
            initParams.appContext,
            InitConfig(if (crashUrl == null) emptyMap() else mapOf("CrashReportingEnabled" to "true", "CrashReportingUrl" to crashUrl)),
        )
        listener?.onMolocoInitializationStatus(MolocoInitStatus(Initialization.SUCCESS, "Initialized"))
    }

    @JvmStatic
    fun getBidToken(mediationInfo: MediationInfo, context: Context, listener: MolocoBidTokenListener) {
        val p = params ?: return listener.onBidTokenResult("", MolocoAdError.ErrorType.SDK_INIT_ERROR)
        val s = MolocoPrivacy.settings
        // The token is only these six fields joined by "|" and Base64-encoded, not the real SDK's
        // token; unset privacy flags are written as null, e.g. "key|Name|app.pkg|null|null|null".
        val raw = "${p.appKey}|${mediationInfo.name}|${context.packageName}|${s.isUserConsent}|${s.isAgeRestrictedUser}|${s.isDoNotSell}"
        listener.onBidTokenResult(Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP), null)
    }

    // Gives the created ad, or the create error when the SDK is not initialised or the unit id is empty.
    private fun <T> create(adUnitId: String, make: (Context) -> T, callback: (T?, MolocoAdError.AdCreateError?) -> Unit) {
        val p = params
        when {
            p == null -> callback(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY)
            adUnitId.isEmpty() -> callback(null, MolocoAdError.AdCreateError.INVALID_AD_UNIT_ID)
            else -> callback(make(p.appContext), null)
        }
    }

    @JvmStatic
    fun createMolocoBanner(mediationInfo: MediationInfo, adUnitId: String, size: BannerAdSize, watermark: String?,
                           callback: (Banner?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { Banner(it, adUnitId, size) }, callback)

    @JvmStatic
    fun createInterstitial(mediationInfo: MediationInfo, adUnitId: String, watermark: String?,
                           callback: (FullscreenAd?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { FullscreenAd(it, adUnitId, false) }, callback)

    @JvmStatic
    fun createRewardedInterstitial(mediationInfo: MediationInfo, adUnitId: String, watermark: String?,
                                   callback: (FullscreenAd?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { FullscreenAd(it, adUnitId, true) }, callback)

    @JvmStatic
    fun createNativeAd(mediationInfo: MediationInfo, adUnitId: String, watermark: String?,
                       callback: (NativeAd?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { NativeAd(it, adUnitId) }, callback)
}
