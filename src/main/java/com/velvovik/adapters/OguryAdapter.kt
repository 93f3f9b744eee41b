/*
 * Connects the Ogury SDK to the mediation layer. initAds validates the asset key, sets the log
 * level, applies privacy, and then starts Ogury with this object as the start listener. onStarted
 * and onFailed report the outcome to the stored init request. Each loadAd overload builds an Ogury
 * ad, wraps it in an adapter object that keeps the request as its load callback, and starts
 * loading with the request's bid response. All requests share resolveMediation to choose the
 * mediation name and version sent to Ogury.
 */
package com.velvovik.adapters

import ads.AdError2 as AdError
import com.velvovik.adapters.ogury.OguryBannerAdapter
import com.velvovik.adapters.ogury.OguryBidTokenCallback
import com.velvovik.adapters.ogury.OguryInterstitialAdapter
import com.velvovik.adapters.ogury.OguryRewardedAdapter
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.services.ConsentState
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.PrivacySettings
import com.velvovik.mediation.core.AdRequest2 as AdLoadRequest
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.core.AdRequest3 as InitializationRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.RewardedRequest
import com.ogury.ad.OguryBannerAdSize
import com.ogury.ad.OguryBannerAdView
import com.ogury.ad.OguryBidTokenProvider
import com.ogury.ad.OguryInterstitialAd
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.common.OguryMediation
import com.ogury.ad.interstitial.ui.InterstitialActivity
import com.ogury.core.OguryError
import com.ogury.core.OguryLog
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryOnStartListener
import app.ads.helpers.AdMediationUtils as ErrorMapping

class OguryAdapter : BaseMediationAdapter(), OguryOnStartListener {

    /**
     * This mediation is used when a request does not supply both a custom name and a version.
     */
    private val defaultMediation = OguryMediation("CAS", "4.8.3")
    private val lock = Object()

    /**
     * Both cas_mediation and cas_mediation_sdk_ver must be present. A name without a version falls
     * back to the default.
     */
    private fun resolveMediation(request: AdLoadRequest): OguryMediation {
        val name = request.getString("cas_mediation")
        if (name != null) {
            val version = request.getString("cas_mediation_sdk_ver")
            if (version != null)
                return OguryMediation(name, version)
        }

        return defaultMediation
    }

    override val sdkVersion: String get() {
        return Ogury.getSdkVersion()
    }

    override val adapterVersion: String get() {
        return "6.3.1.0"
    }

    override val minSDKVersion: String get() {
        return "6.3.1"
    }

    override fun supportBidding(): Int {
        return 10279
    }

    override fun collectSignals(request: AdContentLoader) {
        // The !! throws if the application context is not yet available. The token is delivered
        // through OguryBidTokenCallback, which holds the request.
        val context = ServiceLocator.contextService.application!!
        OguryBidTokenProvider.getBidToken(context, OguryBidTokenCallback(request))
    }

    override fun initAds(request: InitializationRequest) {
        request as AdapterInitializer
        // A null app id returns here without starting Ogury.
        val assetKey = request.requireAppId() ?: return
        // A key of any length other than 16 characters fails initialization with code 10 before
        // Ogury is touched.
        if (assetKey.length != 16) {
            request.onLoadFailed(AdError(10, "App Id is invalid"))
            return
        }

        // Debug logging is used only in debug mode. Otherwise only errors are logged.
        OguryLog.enable(if (ServiceLocator.isDebugMode()) OguryLog.Level.DEBUG else OguryLog.Level.ERROR)

        // Privacy is applied before Ogury.start, so the SDK starts with the current consent.
        onUserPrivacyChanged(ServiceLocator.privacy)

        Ogury.start(
            ServiceLocator.contextService.application!!,
            assetKey,
            this
        )
    }

    override val activityClass: Class<*>? get() {
        return InterstitialActivity::class.java
    }

    /**
     * getInitRequest is cast to AdapterInitializer, so the stored init request must be of that
     * type.
     */
    override fun onStarted() {
        (getInitRequest() as AdapterInitializer).onInitSuccess()
    }

    override fun onFailed(oguryError: OguryError) {
        (getInitRequest() as AdapterInitializer).onLoadFailed(ErrorMapping.mapOguryError(oguryError))
    }

    override fun onUserPrivacyChanged(privacySettings: PrivacySettings) {
        // The lock serializes this call from initAds with privacy changes made elsewhere.
        synchronized(lock) {
            privacySettings as ConsentState
            // Combines the consent flag and the child-directed flag into Ogury's privacy value
            val consent = privacySettings.getConsent()
            // Example values: consent null gives 0 whatever the child flag is. A child-directed
            // request gives 8 with consent and 4 without. Otherwise consent true gives 2 and false
            // gives 1.
            val consentStatus = if (consent == null) 0
            else if (privacySettings.isChildDirected()) if (consent) 8 else 4
            else if (consent) 2 else 1
            Ogury.applyChildPrivacy(consentStatus)
        }
    }

    override fun loadAd(request: InterstitialRequest): LoadedAd {
        val mediation = resolveMediation(request)
        val instance = OguryInterstitialAdapter()
        val interstitial = OguryInterstitialAd(request.getContext(), request.unitId, mediation)
        instance.interstitialAd = interstitial
        instance.loadCallback = request

        interstitial.setListener(instance)

        // An ad that is already loaded is reported at once with no new load call.
        if (interstitial.isLoaded) {
            request.onAdLoaded(instance, null)
        } else {
            interstitial.load(request.bidResponse)
        }
        return instance
    }

    override fun loadAd(request: RewardedRequest): LoadedAd {
        val mediation = resolveMediation(request)
        val instance = OguryRewardedAdapter()
        val rewardedAd = OguryRewardedAd(request.getContext(), request.unitId, mediation)
        instance.rewardedAd = rewardedAd
        instance.loadCallback = request
        rewardedAd.setListener(instance)
        // The same as the interstitial path: an ad already loaded is reported without calling
        // load.
        if (rewardedAd.isLoaded)
            request.onAdLoaded(instance, null)
        else
            rewardedAd.load(request.bidResponse)
        return instance
    }

    override fun loadAd(request: BannerRequest): LoadedAd? {
        // Banners shorter than 50 are delegated to the base implementation, and no Ogury view is
        // created.
        if (request.getSize().height < 50) return super.loadAd(request)

        val mediation = resolveMediation(request)
        val instance = OguryBannerAdapter()
        instance.loadCallback = request

        // Only size type 2 gets the 300x250 MREC. Every other type, for example a leader with
        // height 90, gets the 320x50 small banner.
        val bannerType = if (request.sizeType == 2)
            OguryBannerAdSize.MREC_300x250
        else
            OguryBannerAdSize.SMALL_BANNER_320x50

        val bannerAdView = OguryBannerAdView(
            request.getContext(),
            request.unitId,
            bannerType,
            mediation
        )

        instance.bannerAdView = bannerAdView

        bannerAdView.setListener(instance)
        // Layout params come from the request before the load starts. The adapter object is
        // returned while the load is still running.
        bannerAdView.layoutParams = request.createLayoutParams()
        bannerAdView.load(request.bidResponse)
        return instance
    }
}
