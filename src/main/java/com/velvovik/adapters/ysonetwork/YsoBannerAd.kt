/*
 * Connects YsoNetwork's load and display callbacks to the mediation banner flow. A load result
 * goes once to the pending BannerRequest, which on success is asked to show this banner.
 * createView then takes the SDK's view for the unit id and sets the listener. Display, click and
 * close callbacks go to that listener.
 */
package com.velvovik.adapters.ysonetwork

import android.view.View
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd2
import com.ysocorp.ysonetwork.YNEnumActionError
import com.ysocorp.ysonetwork.YNManager
import com.ysocorp.ysonetwork.YsoNetwork

/** A YsoNetwork banner loaded from a bid; the SDK hands out its view once, when the banner is shown. */
internal class YsoBannerAd : BannerAdController(), MediationAd2, LoadedAd, YNManager.ActionLoad, YNManager.ActionDisplay {

    /** Cleared on the first load result, so later results report nothing. */
    @JvmField
    var bannerRequest: BannerRequest? = null

    override fun onLoad(error: YNEnumActionError) {
        // A null request means a result already arrived or none was pending, so this result is
        // dropped.
        val request = bannerRequest ?: return
        bannerRequest = null
        if (error == YNEnumActionError.None) request.showBannerAd(this) else request.onLoadFailed(error.toAdError())
    }

    override fun createView(request: BannerRequest, listener: AdListener2): View {
        setListener(listener)
        // A null view from bannerShow means no loaded banner is available; it becomes an exception
        // for the caller.
        val view = YsoNetwork.bannerShow(unitId, this) ?: throw NullPointerException("Banner not loaded")
        view.layoutParams = request.createLayoutParams()
        return view
    }

    override fun onDisplay(error: YNEnumActionError) {
        if (error == YNEnumActionError.None) listener?.onAdShown(this) else listener?.onAdShowFailed(this, error.toAdError())
    }

    override fun onClick() {
        listener?.onClick(this)
    }

    /**
     * Close reports nothing for banners.
     */
    override fun onClose(display: Boolean, complete: Boolean) {}
}
