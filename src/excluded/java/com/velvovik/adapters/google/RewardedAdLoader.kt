/*
 * Receives the RewardedAd load result and passes it to the waiting RewardedRequest. Failures are
 * mapped through toAdError, and loadListener is cleared after the first result. The bridge that
 * buildAdRequest hands over through setRequest is only stored and returned.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.core.GoogleAdLoadBridge
import com.velvovik.adapters.google.core.GoogleAdsRegistry
import com.velvovik.adapters.google.core.GoogleRequestHolder
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.RewardedRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class RewardedAdLoader : RewardedAdLoadCallback(),
    GoogleRequestHolder, LoadedAd {

    private var request: GoogleAdLoadBridge? = null
    var loadListener: RewardedRequest? = null

    override fun setRequest(bridge: GoogleAdLoadBridge?) {
        request = bridge
    }

    override fun getRequest(): GoogleAdLoadBridge? = request

    override fun onAdFailedToLoad(error: LoadAdError) {
        loadListener?.onLoadFailed(error.toAdError())
        loadListener = null
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // A null loadListener means a result was already delivered, or nothing is waiting, so no
        // adapter is built for this ad.
        val listener = loadListener ?: return
        loadListener = null
        val adapter = RewardedAdAdapter()
        adapter.ad = ad
        adapter.wrapper =
            GoogleAdsRegistry.putAd(adapter, this, ad.responseInfo, listener)
        listener.onLoaded(adapter)
    }
}
