package com.velvovik.adapters

import ads.AdError2
import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.sdk.nativead.NativeAssets

/**
 * A network for the format tests, found by class name like the real adapters ("net": "Formats"). It fills
 * every format unless the unit id starts with "fail": banners get a view, full-screen ads a screen the test
 * closes, natives and app-open ads a native ad with text assets. Loaded units are listed in [loads].
 */
class FormatsAdapter : BaseMediationAdapter() {

    override val adapterVersion get() = "1.0"

    override fun initAds(request: AdRequest3) = (request as AdapterInitializer).onInitSuccess()

    override fun loadAd(request: BannerRequest) = fill(request) { FormatsBanner(it) }

    override fun loadAd(request: InterstitialRequest) = fill(request) { FormatsScreenAd(it) }

    override fun loadAd(request: RewardedRequest) = fill(request) { FormatsScreenAd(it) }

    override fun loadAd(request: AppOpenRequest) = fill(request) { FormatsNativeAd(it) }

    override fun loadAd(request: AdRequest3) = fill(request as AdRequest2) { FormatsNativeAd(it) }

    private fun fill(request: AdRequest2, create: (String) -> MediationAd): LoadedAd? {
        loads += request.unitId
        if (request.unitId.startsWith("fail")) request.onError(AdError2.NO_FILL)
        else (request as AdContentLoader).onAdLoaded(create(request.unitId), null)
        return null
    }

    companion object {
        val loads = ArrayList<String>()

        /** The full-screen ad on screen. */
        var shown: FormatsScreenAd? = null
    }
}

open class FormatsBanner(unitId: String) : BannerAdController(33, unitId) {
    override fun createView(request: BannerRequest, listener: AdListener2): View =
        View(request.getContext()).apply { layoutParams = request.createSizedLayoutParams() }
}

/** Shows by reporting shown and its impression; the test closes it, with or without a reward. */
class FormatsScreenAd(unitId: String) : FormatsBanner(unitId) {
    override fun showScreen(listener: AdListener2) {
        FormatsAdapter.shown = this
        listener.onAdShown(this)
        listener.onAdLoaded(this)
    }

    fun close(rewarded: Boolean) {
        FormatsAdapter.shown = null
        if (rewarded) listener?.onAdRewarded(this)
        listener?.onAdClosed(this)
    }
}

/** Takes the clicks of its asset views and reports its impression once its view has been visible. */
class FormatsNativeAd(unitId: String) : AbstractNativeAd(33, unitId) {
    init {
        headline = "Warzone Commander"
        body = "Command your army"
        callToAction = "Play"
        starRating = 4.5
    }

    override fun onRenderedInView(view: ViewGroup, container: ViewGroup, assets: NativeAssets, listener: AdListener2) {
        overrideClickHandling(assets.clickableViews)
        trackImpression(view)
    }

    override fun onViewImpression(view: View) {
        listener?.onAdLoaded(this)
    }
}
