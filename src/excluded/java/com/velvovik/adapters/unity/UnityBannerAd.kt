/*
 * Unity banner adapter that acts as the load listener and the show and expiry listener. It
 * forwards each Unity event to the base controller's listener. A successful load stores the
 * returned banner and answers the pending request once. createView then hands out that banner's
 * view, so it must run after a successful load and before destroy, which drops both references.
 */
package com.velvovik.adapters.unity

import android.view.View
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd2
import com.unity3d.ads.AdExpiredListener
import com.unity3d.ads.BannerAd
import com.unity3d.ads.BannerShowListener
import com.unity3d.ads.LoadListener
import com.unity3d.ads.UnityAdsError
import app.ads.helpers.AdMediationUtils

class UnityBannerAd : BannerAdController(), MediationAd2, LoadedAd, BannerShowListener,
    LoadListener<BannerAd>, AdExpiredListener<BannerAd> {

    /**
     * The caller sets this before loading. It is cleared on the first load callback, so later
     * callbacks return early.
     */
    var request: BannerRequest? = null
    var bannerAd: BannerAd? = null

    override fun onAdLoaded(ad: BannerAd?, error: UnityAdsError?) {
        val request = this.request ?: return
        this.request = null
        if (ad != null) {
            bannerAd = ad
            // Expiry is registered only for a banner that actually loaded.
            ad.setOnAdExpired(this)
            request.onLoaded(this)
        } else {
            request.onLoadFailed(AdMediationUtils.mapUnityAdsError(error))
        }
    }

    override fun createView(request: BannerRequest, listener: AdListener2): View {
        // Throws if no banner loaded or destroy already ran, because bannerAd is then null.
        val view = bannerAd!!.view
        view.layoutParams = request.layoutParams()
        return view
    }

    override fun onImpression(banner: BannerAd) {
        listener?.onAdImpression(this)
    }

    override fun onClicked(banner: BannerAd) {
        listener?.onAdClicked(this)
    }

    override fun onFailedToShow(banner: BannerAd, error: UnityAdsError) {
        listener?.onAdFailedToShow(
            this,
            AdMediationUtils.mapUnityAdsError(error)
        )
    }

    override fun onAdExpired(ad: BannerAd) {
        listener?.onAdExpired(this)
    }

    override fun destroy() {
        super.destroy()
        bannerAd = null
        request = null
    }
}
