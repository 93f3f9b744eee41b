/*
 * Wraps a loaded Unity interstitial so the mediation layer can show it and receive its events.
 * Construction registers this object for expiry, and showScreen registers it as the show listener.
 * Each Unity callback is then forwarded to the base controller's listener. When that listener is
 * null, the event is dropped.
 */
package com.velvovik.adapters.unity

import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.ScreenAd
import com.unity3d.ads.AdExpiredListener
import com.unity3d.ads.InterstitialAd
import com.unity3d.ads.InterstitialShowListener
import com.unity3d.ads.ShowConfiguration
import com.unity3d.ads.ShowFinishState
import com.unity3d.ads.UnityAdsError
import app.ads.helpers.AdMediationUtils

class UnityInterstitialAd(
    val ad: InterstitialAd
) : BannerAdController(), ScreenAd, InterstitialShowListener, AdExpiredListener<InterstitialAd> {

    init {
        ad.setOnAdExpired(this)
    }

    override fun showScreen(listener: AdListener2) {
        // If the listener supplies no activity, the show is skipped and no callback fires.
        val activity = listener.getActivity(this) ?: return
        val config = ShowConfiguration.Builder().build()
        ad.show(activity, config, this)
    }

    override fun onAdExpired(ad: InterstitialAd) {
        listener?.onAdExpired(this)
    }

    override fun onClicked(unityAd: InterstitialAd) {
        listener?.onAdClicked(this)
    }

    override fun onCompleted(unityAd: InterstitialAd, state: ShowFinishState) {
        // The finish state is ignored, so every finished show reports completion the same way.
        listener?.onAdCompleted(this)
    }

    override fun onFailed(unityAd: InterstitialAd, error: UnityAdsError) {
        listener?.onAdFailedToShow(
            this,
            AdMediationUtils.mapUnityAdsError(error)
        )
    }

    override fun onStarted(unityAd: InterstitialAd) {
        // The start of playback is reported as the impression.
        listener?.onAdImpression(this)
    }
}
