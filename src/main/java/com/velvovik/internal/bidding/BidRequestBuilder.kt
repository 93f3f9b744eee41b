/*
 * Loads a bid-based ad for every request type it implements. Once a bid response is stored,
 * loading goes through the normal banner path. Until then, only an adapter that implements
 * BidExtras is asked to fetch a bid, and other adapters fail. Results from either callback go into
 * onAdLoaded with a null second argument.
 */
package com.velvovik.internal.bidding

import ads.AdError2
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.services.PublisherInfo
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.BidExtras
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.BidResultAd
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.InterstitialAdRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.core.VideoAdRequest
import com.velvovik.sdk.AdFormat

class BidRequestBuilder(format: AdFormat, unitId: String) :
    BannerRequest(format, unitId), BidLoadRequest,
    InterstitialAdRequest, RewardedRequest,
    InterstitialRequest, VideoAdRequest
{

    override fun getAdsSettings(): PublisherInfo = ServiceLocator.publisherInfo


    override fun loadWithAdapter(adapter: BaseMediationAdapter): LoadedAd? {
        // BiddingAdUnit stores a non-null bidResponse only after a bid has loaded, and clears it
        // again in requestBid and destroyAd.
        if (bidResponse != null) {
            return super.loadWithAdapter(adapter)
        }
        if (adapter is BidExtras) {
            // When client RTB is disabled, the failure is reported through onLoadFailed and no ad
            // is returned.
            return if (adapter.isClientRtbDisabled) {
                onLoadFailed(AdError2("Client RTB disabled"))
                null
            } else {
                adapter.fetchAdBid(this)
            }
        }
        onLoadFailed(AdError2("Fetch ad bid failed for not RTB adapter"))
        return null
    }

    override fun onAdReceived(ad: BidResultAd) {
        onAdLoaded(ad, null)
    }

    override fun onAdLoaded(ad: BiddableAd) {
        onAdLoaded(ad, null)
    }
}
