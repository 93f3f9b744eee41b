/*
 * Drives one fullscreen ad through its whole life. load stores the pending request, builds a
 * MaxFullscreenAdImpl with extra parameters and starts loading. onAdLoaded delivers the ad to the
 * pending request once, showScreen displays it, and destroy releases it. contentRequest is shared
 * with the base class and cleared on delivery.
 */
package com.velvovik.adapters.applovin

import android.app.Activity
import android.app.Application

import com.applovin.impl.c3_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.core.AdapterRegistry
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.api.AdListener
import com.velvovik.mediation.core.FullscreenAdContent
import com.velvovik.mediation.core.InterstitialAdRequest
import config.AdConfig
import errors.AdError

internal open class FullscreenAdapter(
    private val adFormat: MaxAdFormat,
) : AppLovinAdBase(), FullscreenAdContent,
    MaxFullscreenAdImpl.a_2,
    MaxRewardedAdListener {

    private var fullscreenAd: MaxFullscreenAdImpl? = null

    final override fun load(request: AdContentLoader) {
        // Stored before loading so that onAdLoaded can find the request to report to.
        contentRequest = request
        val appContext = ServiceLocator.contextService.getApplication()
        val ad = createAd(appContext, request.unitId)
        ad.setListener(this)
        ad.setRevenueListener(this)
        ad.setExtraParameter("disable_auto_retries", "true")
        AdConfig.instance.contentUrl?.let { url ->
            ad.setExtraParameter("content_url", url)
        }
        AdapterRegistry.darkMode?.let {
            ad.setExtraParameter("dark_mode", it)
        }

        // When a floor value exists, it is sent under its key and the request's cost per mille
        // goes in as a local extra.
        AdapterParams.getFloorParameter(request)?.let { bidId ->
            ad.setExtraParameter("jC7Fp", bidId)
            ad.setLocalExtraParameter("cas_floor", request.costPerMille)
        }
        // Enabled flags are set to "true", and disabled flags are then set to "false".
        AdapterParams.getEnabledFlags(request)?.forEach { bidId ->
            ad.setExtraParameter(bidId, "true")
        }
        AdapterParams.getDisabledFlags(request)?.forEach { bidId ->
            ad.setExtraParameter(bidId, "false")
        }
        this.fullscreenAd = ad
        ad.loadAd()
    }

    /**
     * Open so subclasses can build the ad differently. By default it uses the format's label as
     * the ad name.
     */
    open fun createAd(context: Application, unitId: String): MaxFullscreenAdImpl {
        return MaxFullscreenAdImpl(
            unitId,
            adFormat,
            this,
            adFormat.getLabel(),
            getInternalSdk(AppLovinSdk.getInstance(context)),
            context
        )
    }

    final override fun destroy() {
        super.destroy()
        fullscreenAd?.destroy()
        // Clearing the field makes any later showScreen report NOT_READY.
        fullscreenAd = null
    }

    final override fun getActivity(): Activity? =
        getListener()?.getContextService()?.let { (it as ActivityTracker).getActivity() }

    final override fun onAdLoaded(maxAd: MaxAd) {
        super.onAdLoaded(maxAd)
        // Returns when no request is pending, so a repeated load callback reports nothing more.
        val contentRequest = contentRequest ?: return
        this.contentRequest = null

        if (maxAd is c3_2) {
            // Applies only when the loaded ad is a c3_2. Errors from the reflective call are
            // logged and do not block delivery.
            setInternalAdValue(maxAd, "susaode", 0)
        }
        (contentRequest as InterstitialAdRequest).onLoaded(this)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        getListener()?.onUserEarnedReward(this)
    }

    final override fun showScreen(listener: AdListener) {
        val ad = fullscreenAd
        if (ad == null) {
            listener.onShowFailed(this, AdError.NOT_READY)
            return
        }

        // Only rewarded ads set the user id from AdConfig, and only when one is configured.
        if (this is RewardedAdapter) AdConfig.instance.userId?.let { userId ->
            AppLovinSdk.getInstance((listener.getContextService() as ActivityTracker).getApplication()).settings.setUserIdentifier(userId)
        }

        // A getter that throws gives null, so showAd still runs.
        val placement = runCatching { listener.getPlacement() }.getOrNull()
        val customData = runCatching { listener.getCustomData() }.getOrNull()
        val activity = (listener.getContextService() as ActivityTracker).getActivity()

        ad.showAd(placement, customData, activity)
        // Reported right after showAd is called, without waiting for an SDK display callback.
        listener.onAdShown(this)
    }
}
