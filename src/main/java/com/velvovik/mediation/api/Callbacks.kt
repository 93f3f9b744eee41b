package com.velvovik.mediation.api

import ads.AdError2
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.InterstitialAdRequest

/** Told of each step of an auction (debug views). */
interface AdSourceListener {
    fun onUpdate()
}

/** A request that an agent adapter can read as the request of its format. */
interface AgentCapable {
    fun asBannerRequest(): BannerRequest

    fun asNativeRequest(): AdRequest3

    fun asInterstitialAdRequest(): InterstitialAdRequest
}

/** Receives the bid signals an adapter collected. */
interface SignalData {
    fun onSuccess(json: String)

    fun onFailure(error: AdError2)
}
