/*
 * Turns a Unity Ads load callback into one answer on an interstitial request. The loaded object's
 * runtime type picks the adapter: interstitial or rewarded. The request is released on the first
 * callback, so any later callback is ignored.
 */
package com.velvovik.adapters.unity

import com.velvovik.mediation.core.InterstitialAdRequest
import com.velvovik.mediation.core.LoadedAd
import com.unity3d.ads.InterstitialAd
import com.unity3d.ads.LoadListener
import com.unity3d.ads.RewardedAd
import com.unity3d.ads.UnityAdsError
import errors.AdError2
import app.ads.helpers.AdMediationUtils

class UnityAdLoadListener(
    request: InterstitialAdRequest
) : LoadedAd, LoadListener<Any> {

    var request: InterstitialAdRequest? = request

    override fun onAdLoaded(ad: Any?, error: UnityAdsError?) {
        // The request is answered only once
        val request = request ?: return
        this.request = null
        // A null ad means failure, and the Unity error is mapped. Any other ad type fails with a
        // message naming its class.
        when (ad) {
            null -> request.onLoadFailed(AdMediationUtils.mapUnityAdsError(error))
            is InterstitialAd -> request.onLoaded(UnityInterstitialAd(ad))
            is RewardedAd -> request.onLoaded(UnityRewardedAd(ad))
            else -> {
                request.onLoadFailed(
                    AdError2("Loaded not implemented type ${ad.javaClass.name}")
                )
            }
        }
    }
}
