/*
 * Presents one velvovik MediationAd to Google mediation as a banner, interstitial, rewarded or
 * app-open ad. The adapter listens to the ad as AdListener2 and relays its events to Google's
 * MediationAdCallback, which the load bridge assigns after onSuccess; every call on that callback
 * is posted with SdkBase.post. showAd starts full-screen display, and errors go both to an
 * optional weakly held listener and, for full-screen formats, to onAdFailedToShow.
 */
package com.velvovik.adapters.google.wrapper

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

import ads.AdError2

import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.LogUtils
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.ScreenAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
internal class GoogleAdAdapter(
    private val format: AdFormat,
    val ad: MediationAd
) : AdListener2, MediationBannerAd, MediationInterstitialAd,
    MediationRewardedAd, MediationAppOpenAd {

    override val contextService: ContextService
        get() = ServiceLocator.contextService

    /**
     * Held weakly so this adapter does not keep the listener alive; impressions and errors are
     * forwarded to it.
     */
    var listenerRef: WeakReference<AdListener2>? = null
    var callback: MediationAdCallback? = null
    @JvmField
    var view: View? = null
    private var activity: Activity? = null

    /**
     * Throws NullPointerException if view has not been assigned.
     */
    override fun getView(): View = view!!

    override fun getLogTag(): String = "${format.label} > Bridge"

    override fun getFormat(): AdFormat = format

    override fun getBidId(): String? = null

    override fun getPlacement(): String? = null

    override fun getActivity(ad: MediationAd): Activity? {
        // Prefers the activity passed to showAd, then the context service's current one; with
        // neither, the ad gets error 13 and null is returned.
        val activity = activity ?: ServiceLocator.contextService.getActivity()
        if (activity != null) {
            return activity
        }
        onAdError(ad, AdError2(13, null))
        return null
    }

    override fun onAdOpened(ad: MediationAd) {
        SdkBase.post {
            // callback is read when the posted block runs, not when the event arrives.
            callback?.also { it.onAdOpened() }
        }
    }

    override fun onUserEarnedReward(ad: MediationAd) {
        // Rewards are relayed only for the rewarded format, and only if the callback is a
        // MediationRewardedAdCallback.
        if (format != AdFormat.REWARDED) return

        val callback = callback
        if (callback is MediationRewardedAdCallback) {
            SdkBase.post {
                callback.onUserEarnedReward()
            }
        }
    }

    override fun onAdClosed(ad: MediationAd) {
        SdkBase.post {
            callback?.also { it.onAdClosed() }
        }
    }

    override fun onAdImpression(ad: MediationAd) {
        // Impressions reach only the listener, not the Google callback.
        listenerRef?.get()?.onAdImpression(ad)
    }

    override fun onAdError(ad: MediationAd, error: AdError2) {
        val callbackError = AdError(
            error.code,
            error.message,
            "com.velvovik"
        )
        listenerRef?.get()?.onAdError(ad, error)
        val callback = callback
        // Banners get no onAdFailedToShow; their errors reach only the listener.
        if ((format == AdFormat.APP_OPEN
                        || format == AdFormat.INTERSTITIAL
                        || format == AdFormat.REWARDED)
            && callback != null
        ) {
            SdkBase.post {
                callback.onAdFailedToShow(callbackError)
            }
        }
    }

    override fun showAd(context: Context) {
        // Only a ScreenAd can be shown; anything else reports NOT_READY.
        val screenAd = ad as? ScreenAd
        if (screenAd == null) {
            onAdError(ad, AdError2.NOT_READY)
            return
        }
        // Kept for getActivity; a non-Activity context stores null, so getActivity falls back to
        // the context service.
        activity = context as? Activity
        try {
            screenAd.setListener(this)
            screenAd.showScreen(this)
        } catch (e: Throwable) {
            if (LogUtils.isLoggable(this, Log.ERROR)) LogUtils.log(
                Log.ERROR,
                this,
                "${screenAd.sourceName}: Show screen failed ${Log.getStackTraceString(e)}"
            )

            // Exceptions while showing become error code 0 carrying the exception message.
            onAdError(ad, AdError2(0, e.message))
        }
    }

    override fun onAdShown(ad: MediationAd) {
        // Snapshots callback before posting, so the posted block uses the value from the time of
        // the event.
        val callback = callback
        if (callback != null) {
            SdkBase.post {
                // Rewarded callbacks also get onVideoStart right after onAdOpened.
                callback.onAdOpened()
                if (callback is MediationRewardedAdCallback) {
                    callback.onVideoStart()
                }
            }
        }
    }

    override fun onAdShowFinished(ad: MediationAd) {
        SdkBase.post {
            // Show finishing is reported with the same onAdClosed that onAdClosed uses.
            callback?.also { it.onAdClosed() }
        }
    }
}
