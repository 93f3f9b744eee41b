/*
 * Exposes an already-built AdView as a banner controller. createView returns that same view for
 * every request, and destroy tears it down on the main thread after the base cleanup.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.sdk.base.SdkBase
import com.google.android.gms.ads.AdView

internal class BannerAdAdapter(
    private val adView: AdView
) : BannerAdController(), MediationAd2 {

    override fun createView(request: BannerRequest, listener: AdListener2) = adView

    override fun destroy() {
        super.destroy()
        SdkBase.runOnMainThread(adView::destroy)
    }
}
