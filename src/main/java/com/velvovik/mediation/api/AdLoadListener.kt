package com.velvovik.mediation.api

import ads.AdError2
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd

/** Told how a loader's request ended. */
interface AdLoadListener : AdMediationBase {
    fun onAdLoaded(request: AdRequest2, ad: MediationAd)

    fun onAdFailed(request: AdRequest2, error: AdError2)

    /** The adapter took the request; loaded is what it answered, null when it answers later. */
    fun onLoadStarted(loader: AdContentLoader, loaded: LoadedAd?)
}
