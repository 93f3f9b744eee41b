/*
 * Adapts a Moloco banner to the mediation banner controller. The adapter is itself the creation
 * callback: invoke receives the created Banner or a creation error, stores the banner, and starts
 * its load with this adapter as the AdLoad.Listener. Load success hands the adapter to the pending
 * request through showBannerAd. After that, createView returns the stored banner with show
 * callbacks attached, and show, click and failure events are forwarded to the controller's
 * listener.
 */
package com.velvovik.adapters.moloco

import android.view.View
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd2
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class MolocoBannerAdapter(
    request: BannerRequest,
    private val adUnitId: String
) : BannerAdController(),
    MediationAd2,
    LoadedAd,
    AdLoad.Listener,
    BannerAdShowListener,
    (Banner?, MolocoAdError.AdCreateError?) -> Unit {

    /**
     * Set while a load is pending. The failure paths, load success and destroy clear it, so the
     * request hears a single outcome.
     */
    private var request: BannerRequest? = request
    private var banner: Banner? = null

    override fun createView(request: BannerRequest, listener: AdListener2): View {
        // Needs a successful invoke first, since banner is only set there.
        return banner!!.apply {
            setAdShowListener(this@MolocoBannerAdapter)
        }
    }

    override fun invoke(ad: Banner?, error: MolocoAdError.AdCreateError?) {
        // Creation results are ignored once the request has been cleared, for example after
        // destroy.
        val originRequest = request ?: return
        if (ad == null) {
            request = null
            originRequest.onLoadFailed(mapMolocoCreateError(error))
        } else {
            banner = ad
            ad.layoutParams = originRequest.createLayoutParams()
            ad.load(adUnitId, this@MolocoBannerAdapter)
        }
    }

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        creativeId = molocoAd.creativeId
        request?.showBannerAd(this)
        request = null
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        request?.onLoadFailed(mapMolocoError(molocoAdError))
        request = null
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        listener?.onAdShown(this@MolocoBannerAdapter)
    }
    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        listener?.onAdShowFailed(this, mapMolocoError(molocoAdError))
    }

    @Suppress("EmptyMethod")
    override fun onAdHidden(molocoAd: MolocoAd) {
        // Nothing to do for a banner
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        listener?.onClick(this@MolocoBannerAdapter)
    }

    override fun destroy() {
        super.destroy()
        request = null
        banner?.destroy()
        banner = null
    }
}
