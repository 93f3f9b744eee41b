/*
 * Connects the mediation layer to the Talmevex SDK and registers itself as the init listener.
 * initAds checks the age flag, applies privacy and starts Talmevex; the init callbacks then report
 * back on the stored init request. Bid loads are routed by ad format to the matching loadAd. Each
 * loadAd builds a Talmevex loader whose callback is a TalmevexAdLoader, and that same object is
 * returned as the loaded ad.
 */
package com.velvovik.adapters

import ads.AdError2
import android.app.Application
import com.velvovik.adapters.talmevex.TalmevexAdLoader
import com.velvovik.internal.content.AbstractAdContent
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.services.ConsentState
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.PrivacySettings
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.BiddingMediationAdapter
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.CoreNativeRequest
import com.velvovik.mediation.core.RewardedRequest
import com.talmevex.adsdk.Talmevex
import com.talmevex.adsdk.api.banner.BannerAdLoad
import com.talmevex.adsdk.api.banner.BannerAdLoader
import com.talmevex.adsdk.api.base.ContainerActivity
import com.talmevex.adsdk.api.base.InitConfig
import com.talmevex.adsdk.api.interstitial.InstlAdLoad
import com.talmevex.adsdk.api.interstitial.InstlAdLoader
import com.talmevex.adsdk.api.nativead.NativeAdLoad
import com.talmevex.adsdk.api.nativead.NativeAdLoader
import com.talmevex.adsdk.api.reward.RwdAdLoad
import com.talmevex.adsdk.api.reward.RwdAdLoader
import org.json.JSONException

class TalmevexAdapter : BiddingMediationAdapter(), Talmevex.InitListener  {

    override val adapterVersion: String get() = "1.4.0.5"

    override val sdkVersion: String get() = Talmevex.getSDKVersionName()

    override val activityClass: Class<*> get() {
        return ContainerActivity::class.java
    }

    override fun initAds(request: AdRequest3) {
        val initializer = request as AdapterInitializer
        // A missing app id ends init here, before the age check runs.
        val appId = initializer.requireAppId() ?: return
        val privacy = ServiceLocator.privacy
        // Only an explicit true blocks init; a null age flag proceeds. When blocked, failure code
        // 2 is reported and Talmevex is never called.
        if (privacy.ageRestricted == true) {
            initializer.onLoadFailed(AdError2(2, "Blocked under COPPA restrictions"))
            return
        }
        val config = InitConfig.Builder().setAppId(appId).build()
        // Privacy flags are applied before Talmevex.initialize, so init starts with the current
        // consent state.
        onUserPrivacyChanged(privacy)
        // Passing this as the listener routes the outcome to onInitSuccess or onInitFail below.
        Talmevex.initialize(ServiceLocator.contextService.application!!, config, this)
    }

    /**
     * Reads Talmevex's own state rather than a flag kept by this adapter.
     */
    override val isInitialized: Boolean get() = Talmevex.isInitialized()

    @Throws(JSONException::class)
    override fun fetchAdBid(request: BidLoadRequest): LoadedAd? {
        // Any ad-view format takes the banner path first. Other formats are routed by index: 1, 2
        // and 4 go to interstitial, rewarded and native, and every other index is left to the base
        // class.
        if (request.format.isAdView()) {
            return loadAd(request as BannerRequest)
        }

        return when (request.format.index) {
            1 -> loadAd(request as InterstitialRequest)
            2 -> loadAd(request as RewardedRequest)
            4 -> loadAd(request as CoreNativeRequest)
            else -> super.fetchAdBid(request)
        }
    }

    @Throws(JSONException::class)
    override fun loadAd(request: BannerRequest): LoadedAd? {
        // Size type 3 is left to the base implementation. All other banner sizes load by placement
        // id only, and no size is passed to Talmevex.
        if (request.sizeType == 3)
            return super.loadAd(request)
        val listener = TalmevexAdLoader(request)
        val bannerRequest = BannerAdLoad.Builder().withPlacementId(request.unitId).build()
        BannerAdLoader.Builder().withAdLoadCallback(listener).build().loadAd(bannerRequest)
        return listener
    }

    override fun loadAd(request: InterstitialRequest): LoadedAd? {
        val listener = TalmevexAdLoader(request)
        val interstitialRequest = InstlAdLoad.Builder().withPlacementId(request.unitId).build()
        InstlAdLoader.Builder().withAdLoadCallback(listener).build().loadAd(interstitialRequest)
        return listener
    }

    override fun loadAd(request: RewardedRequest): LoadedAd? {
        val listener = TalmevexAdLoader(request)
        val rewardedRequest = RwdAdLoad.Builder().withPlacementId(request.unitId).build()
        RwdAdLoader.Builder().withAdLoadCallback(listener).build().loadAd(rewardedRequest)
        return listener
    }

    override fun loadAd(request: CoreNativeRequest): LoadedAd? {
        val listener = TalmevexAdLoader(request)
        val nativeRequest = NativeAdLoad.Builder().withPlacementId(request.unitId).build()
        NativeAdLoader.Builder().withAdLoadCallback(listener).build().loadAd(nativeRequest)
        return listener
    }

    /**
     * Init results from Talmevex are reported on the request stored when init began.
     */
    override fun onInitSuccess() {
        (getInitRequest() as AdapterInitializer).onInitSuccess()
    }

    /**
     * The code is appended to the message: a message of timeout with code 5 gives timeout (c5),
     * and a null message prints as null.
     */
    override fun onInitFail(code: Int, message: String?) {
        (getInitRequest() as AdapterInitializer).onLoadFailed(AdError2("$message (c$code)"))
    }

    override fun onUserPrivacyChanged(privacy: PrivacySettings) {
        // The init request is expected to be ad content
        getInitRequest() as AbstractAdContent
        // Because initAds calls this before Talmevex.initialize, the cast above also runs at that
        // point, and it throws unless the init request is already AbstractAdContent.
        val application: Application = ServiceLocator.contextService.application!!
        privacy as ConsentState
        // Only flags that are set are forwarded; a null consent or sale flag is not sent to
        // Talmevex.
        privacy.userConsent?.let {
            Talmevex.setGDPRFlag(application, it)
        }
        privacy.doNotSell?.let {
            // The CCPA flag is the inverse of doNotSell: doNotSell true sends false, and doNotSell
            // false sends true.
            Talmevex.setCCPAFlag(application, !it)
        }
    }

    override fun supportBidding(): Int = 1071
}
