package com.velvovik.mediation.api

import android.app.Activity
import ads.AdError2
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/** How a loaded ad reports back to the ad instance that shows it. */
interface AdListener2 : AdMediationBase {
    val contextService: ContextService

    val format: AdFormat

    val placement: String?

    val creativeId: String?

    fun onAdLoaded(source: MediationAd)

    fun onAdReady(source: MediationAd)

    fun onAdShown(source: MediationAd)

    fun onClick(source: MediationAd)

    fun onAdRewarded(source: MediationAd)

    fun onAdEvent(source: MediationAd)

    fun onAdError(source: MediationAd, error: AdError2)

    fun onAdExpired(source: MediationAd)

    fun onAdShowFailed(source: MediationAd, error: AdError2) = onAdError(source, error)

    fun onAdClosed(source: MediationAd) {}

    /** The Activity to show on; null (and an error to the listener) when there is none. */
    fun getActivity(source: MediationAd): Activity?
}
