package com.moloco.sdk.internal.services

/** What the SDK is showing now: an ad campaign (its ad data) or nothing. */
internal sealed class AdState {
    object NoAd : AdState()
    class AdCampaign(val ad: String?) : AdState()
}

internal class AdDataService {
    @Volatile
    private var state: AdState = AdState.NoAd

    fun getAdState(): AdState = state

    fun setAdState(adState: AdState) {
        state = adState
    }
}
