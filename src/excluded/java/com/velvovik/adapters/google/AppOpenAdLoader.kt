/*
 * Receives the AppOpenAd load result and passes it to the waiting AppOpenRequest. loadListener is
 * cleared after the first result, so later callbacks do nothing. The bridge that buildAdRequest
 * hands over through setRequest is only stored and returned here.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.core.GoogleAdLoadBridge
import com.velvovik.adapters.google.core.GoogleAdsRegistry
import com.velvovik.adapters.google.core.GoogleRequestHolder
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.LoadedAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdLoader : AppOpenAd.AppOpenAdLoadCallback(),
    GoogleRequestHolder, LoadedAd {

    private var request: GoogleAdLoadBridge? = null
    var loadListener: AppOpenRequest? = null

    override fun setRequest(bridge: GoogleAdLoadBridge?) {
        request = bridge
    }

    override fun getRequest(): GoogleAdLoadBridge? = request

    override fun onAdFailedToLoad(error: LoadAdError) {
        loadListener?.onLoadFailed(error.toAdError())
        loadListener = null
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        val listener = loadListener ?: return
        loadListener = null
        // On success the ad is registered with GoogleAdsRegistry. The wrapper it returns later
        // supplies revenue data to the adapter's forwarder.
        val adapter = AppOpenAdAdapter()
        adapter.ad = ad
        adapter.wrapper =
            GoogleAdsRegistry.putAd(adapter, this, ad.responseInfo, listener)
        listener.onLoaded(adapter)
    }
}
