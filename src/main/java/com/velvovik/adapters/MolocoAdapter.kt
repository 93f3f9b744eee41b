/*
 * Connects the mediation layer to the Moloco SDK. It initializes Moloco with the app id and
 * privacy flags, supplies bid tokens, and creates banner, interstitial, rewarded and native ads.
 * Every load needs a bid response on the request; without one, the request gets error code 10 and
 * null is returned. Each created ad object acts both as the Moloco listener and as the returned
 * loaded ad.
 */
package com.velvovik.adapters

import ads.AdError2
import com.velvovik.adapters.moloco.MolocoBannerAdapter
import com.velvovik.adapters.moloco.MolocoBidTokenHandler
import com.velvovik.adapters.moloco.MolocoInitHandler
import com.velvovik.adapters.moloco.MolocoNativeLoader
import com.velvovik.adapters.moloco.MolocoRewardedAdapter
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.content.ExtrasStore
import com.velvovik.internal.services.ConsentState
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.PrivacySettings
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.CoreNativeRequest
import com.velvovik.mediation.core.RewardedRequest
import com.moloco.sdk.BuildConfig
import com.moloco.sdk.publisher.BannerAdSize
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.init.MolocoInitParams
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import org.json.JSONException

class MolocoAdapter : BaseMediationAdapter() {

    /**
     * Shared by init, bid token collection and every load. initAds replaces it when the request
     * carries a cas_mediation extra, so calls made after that init use the new value.
     */
    @JvmField
    var mediationInfo = MediationInfo("CAS")

    override val minSDKVersion: String get() = "4.12.0"
    override val adapterVersion: String get() = "4.12.0.0"
    override val sdkVersion: String get() = getConstValue(BuildConfig::class.java, "SDK_VERSION_NAME")

    override val activityClass: Class<*> get() {
        return Moloco::class.java
    }

    override fun initAds(request: AdRequest3) {
        // A missing app id ends init here, without calling Moloco.
        val appId = (request as AdapterInitializer).requireAppId() ?: return
        val payload = (request as ExtrasStore).getString("cas_mediation")
        if (payload != null)
            mediationInfo = MediationInfo(payload)
        // Privacy is applied before Moloco.initialize, so the SDK starts with the current consent.
        // The application is force-unwrapped, so a null application throws here.
        onUserPrivacyChanged(ServiceLocator.privacy)
        Moloco.initialize(
            MolocoInitParams(ServiceLocator.contextService.application!!, appId, mediationInfo),
            MolocoInitHandler(request)
        )
    }

    override fun collectSignals(request: AdContentLoader) {
        Moloco.getBidToken(mediationInfo, ServiceLocator.contextService.application!!, MolocoBidTokenHandler(request))
    }

    @Throws(JSONException::class)
    override fun loadAd(request: BannerRequest): LoadedAd? {
        val size = request.getSize()
        // Banner type 3 without an inline or adaptive size is handed to the base implementation.
        if (request.sizeType == 3 && !size.isInline() && !size.isAdaptive())
            return super.loadAd(request)

        // Inline is checked before adaptive, so a size with both flags loads as InlineAdaptive at
        // its width. A sizeType of 3 only reaches this point with one of those flags set.
        val molocoSize = when {
            size.isInline() -> BannerAdSize.InlineAdaptive(size.width)
            size.isAdaptive() -> BannerAdSize.AnchoredAdaptive(size.width)
            else -> when (request.sizeType) {
                0 -> BannerAdSize.Standard
                1 -> BannerAdSize.Tablet
                2 -> BannerAdSize.MREC
                else -> return super.loadAd(request)
            }
        }
        // The bid is checked only after the size is chosen, so an unsupported size goes to the
        // base loader without raising the bid error.
        val bidResponse = requireBidResponse(request) ?: return null
        val banner = MolocoBannerAdapter(request, bidResponse)
        Moloco.createMolocoBanner(mediationInfo, request.unitId, molocoSize, null, banner)
        return banner
    }

    override fun loadAd(request: InterstitialRequest): LoadedAd? {
        val bidResponse = requireBidResponse(request) ?: return null
        // Interstitials reuse the rewarded adapter class but are created through
        // createInterstitial.
        val instance = MolocoRewardedAdapter(request, bidResponse)
        Moloco.createInterstitial(mediationInfo, request.unitId, null, instance)
        return instance
    }

    override fun loadAd(request: RewardedRequest): LoadedAd? {
        val bidResponse = requireBidResponse(request) ?: return null
        val instance = MolocoRewardedAdapter(request, bidResponse)
        Moloco.createRewardedInterstitial(mediationInfo, request.unitId, null, instance)
        return instance
    }

    override fun loadAd(request: CoreNativeRequest): LoadedAd? {
        val bidResponse = requireBidResponse(request) ?: return null
        val instance = MolocoNativeLoader(request, bidResponse)
        Moloco.createNativeAd(mediationInfo, request.unitId, null, instance)
        return instance
    }

    override fun onUserPrivacyChanged(privacy: PrivacySettings) {
        // A privacy object that is not ConsentState throws ClassCastException here. The three
        // flags are passed to Moloco as they stand.
        privacy as ConsentState
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                privacy.userConsent,
                privacy.ageRestricted,
                privacy.doNotSell
            )
        )
    }

    override fun supportBidding(): Int = 14383

    companion object {
        @JvmStatic
        fun requireBidResponse(request: AdRequest2): String? {
            val bidResponse = request.bidResponse
            if (bidResponse != null) {
                return bidResponse
            }
            request.onError(AdError2(10, "Moloco supports bidding load only"))
            return null
        }
    }
}
