/*
 * Wraps a loaded Talmevex banner, interstitial or rewarded ad for the mediation layer. Banners go
 * through createView, which returns the Talmevex view with the request's layout params.
 * Full-screen ads go through showScreen. In both paths the adapter sets itself as the Talmevex
 * listener, so SDK callbacks reach the inherited listener field as click, show, close, reward,
 * event and failure calls. destroy clears the base controller before it destroys the Talmevex ad.
 */
package com.velvovik.adapters.talmevex

import ads.AdError2
import adhelpers.mapError
import android.view.View
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.AdViewFactory as BannerViewProvider
import com.velvovik.mediation.core.MediationAd2
import com.talmevex.adsdk.api.banner.BannerAd
import com.talmevex.adsdk.api.base.Ad
import com.talmevex.adsdk.api.base.AdError
import com.talmevex.adsdk.api.base.AdListener
import com.talmevex.adsdk.api.interstitial.InstlAd
import com.talmevex.adsdk.api.reward.RwdAd
import com.talmevex.adsdk.api.reward.RwdAdListener

internal class TalmevexAdAdapter(
    private val sdkAd: Ad
) : BannerAdController(), BannerViewProvider, MediationAd2, AdListener, RwdAdListener {

    override fun createView(
        request: BannerRequest,
        listener: AdListener2
    ): View {
        // The cast throws if the wrapped ad is not a BannerAd, so createView only works for banner
        // ads.
        val view = (sdkAd as BannerAd).adView()
        view.layoutParams = request.createLayoutParams()
        sdkAd.setAdListener(this)
        return view
    }

    override fun destroy() {
        super.destroy()
        sdkAd.destroy()
    }

    override val isExpired: Boolean get() {
        // The ad counts as expired once either the base timer or the Talmevex ad reports it.
        return super.isExpired || sdkAd.hasExpired()
    }

    override fun onAdClicked() {
        listener?.onClick(this)
    }

    override fun onAdClosed() {
        listener?.onAdClosed(this)
    }

    override fun onAdDisplayed() {
        listener?.onAdShown(this)
    }

    /**
     * Errors reported by the SDK at this point are mapped and reported as show failures, not load
     * failures.
     */
    override fun onAdError(error: AdError) {
        listener?.onAdShowFailed(this, error.mapError())
    }

    override fun onAdOpened() {
        listener?.onAdEvent(this)
    }

    override fun onAdRewarded() {
        listener?.onAdRewarded(this)
    }

    override fun showScreen(listener: AdListener2) {
        // Rewarded and interstitial ads take the same steps but are separate SDK types, so each
        // branch calls its own setAdListener and show. Any other ad is rejected through the
        // listener passed in.
        when (val ad = sdkAd) {
            is RwdAd -> {
                ad.setAdListener(this)
                ad.show()
            }

            is InstlAd -> {
                ad.setAdListener(this)
                ad.show()
            }

            else -> {
                listener.onAdShowFailed(this, AdError2("Loaded not screen ad"))
            }
        }
    }
}
