/*
 * Turns InMobi banner callbacks into events on the pending BannerRequest and on the current ad
 * controller. The adapter sets request and ad before loading. A failure or a successful load
 * clears request, so each request hears one outcome and later load callbacks are ignored. After a
 * load, ad points at a new InMobiBannerAd, and impression, click, dismiss and display events go to
 * that controller's listener. Events that arrive while ad is null are dropped.
 */
package com.velvovik.adapters.inmobi

import android.util.Log
import android.view.ViewGroup
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.log
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

internal class InMobiBannerListener : BannerAdEventListener() {

    var request: BannerRequest? = null
    var ad: BannerAdController? = null

    override fun onAdFetchFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
        request?.onAdFailedToLoad(toAdError(status))
        request = null
        ad = null
    }

    override fun onAdFetchSuccessful(banner: InMobiBanner, info: AdMetaInfo) {
        // When handleFetchedAd returns true, both references are dropped, so a later
        // onAdLoadSucceeded returns early and no events are forwarded.
        if (handleFetchedAd(info, ad, request)) {
            ad = null
            request = null
        }
    }

    override fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {
        val request = request ?: return
        this.request = null

        // The banner was added to a wrapper layout while loading
        try {
            (banner.parent as? ViewGroup)?.removeView(banner)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(6, request, "Unwrap banner " + Log.getStackTraceString(e))
        }

        val controller = InMobiBannerAd(banner)
        applyMetaInfo(info, controller, request)
        ad = controller

        request.onAdLoaded(controller)
    }

    override fun onAdLoadFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
        onAdFetchFailed(banner, status)
    }

    override fun onAdImpression(banner: InMobiBanner) {
        val ad = ad ?: return
        ad.listener?.onAdImpression(ad)
    }

    override fun onAdClicked(banner: InMobiBanner, variables: Map<Any?, Any?>) {
        val ad = ad ?: return
        ad.listener?.onAdClicked(ad)
    }

    override fun onAdDismissed(banner: InMobiBanner) {
        val ad = ad ?: return
        ad.listener?.onAdDismissed(ad)
    }

    override fun onAdDisplayed(banner: InMobiBanner) {
        val ad = ad ?: return
        ad.listener?.onAdDisplayed(ad)
    }
}
