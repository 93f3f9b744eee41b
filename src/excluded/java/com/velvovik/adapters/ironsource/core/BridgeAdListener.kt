/*
 * Wraps the IronSource listener of one queued load together with the floor it was requested with
 * and the mediation ad it receives. Mediation events are forwarded only while the wrapped listener
 * is set, so clearing it silences the request; showAd swaps in the interaction listener and
 * destroy releases the ad.
 */
package com.velvovik.adapters.ironsource.core

import android.app.Activity
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.ShowableAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import ads.AdError2

class BridgeAdListener(
    override val format: AdFormat,
    val floorPrice: Double,
    var listener: AdapterAdListener?
) : AdListener2 {
    var loadedAd: MediationAd? = null
    /**
     * True when an earlier request owns the same ad; destroy then leaves the ad alive.
     */
    var secondPlace = false

    override val unitKey: String?
        get() = null

    override val contextService: ContextService
        get() = ServiceLocator.contextService

    override val placement: String?
        get() = null

    override val logTag: String
        get() = format.displayName + ' ' + "> Bridge" + ' ' + "> " + floorPrice

    override fun onShowFailed(ad: MediationAd, error: AdError2) {
        listener?.onAdShowFailed(error.code, error.message())
    }

    override fun onOpened(ad: MediationAd) {
        listener?.onAdOpened()
    }

    /**
     * Visibility, close and reward events reach the wrapped listener only for non-banner formats
     * and only if it implements the matching IronSource interface.
     */
    override fun onVisible(ad: MediationAd) {
        if (!format.isBanner()) {
            (listener as? AdapterAdInteractionListener)?.onAdVisible()
        }
    }

    override fun onClosed(ad: MediationAd) {
        if (!format.isBanner()) {
            (listener as? AdapterAdInteractionListener)?.onAdClosed()
        }
    }

    override fun onRewarded(ad: MediationAd) {
        if (!format.isBanner()) {
            (listener as? RewardedVideoAdListener)?.onAdRewarded()
        }
    }

    /**
     * Expiry is reported to IronSource as a load failure of type AD_EXPIRED.
     */
    override fun onExpired(ad: MediationAd) {
        val error = AdError2.EXPIRED
        listener?.onAdLoadFailed(
            AdapterErrorType.ADAPTER_ERROR_TYPE_AD_EXPIRED,
            error.code,
            error.message()
        )
    }

    override fun onClicked(ad: MediationAd) {
        listener?.onAdClicked()
    }

    /**
     * Without a current activity the show fails with code 13 and null is returned.
     */
    override fun getActivity(ad: MediationAd): Activity? {
        val activity = contextService.currentActivity()
        if (activity != null) {
            return activity
        }
        onShowFailed(ad, AdError2(13, null))
        return null
    }

    fun destroy() {
        listener = null
        if (!secondPlace) {
            loadedAd?.destroy()
        }
        loadedAd = null
    }

    /**
     * With no showable ad the show fails with code 1; otherwise the interaction listener receives
     * later events and the show is posted to the main thread.
     */
    fun showAd(listener: AdapterAdInteractionListener) {
        val ad = loadedAd as? ShowableAd
        if (ad == null) {
            listener.onAdShowFailed(1, AdError2.NOT_READY.message())
            return
        }
        this.listener = listener
        SdkBase.runOnMainThread(
            com.applovin.impl.sdk.network.f_2(1, ad, this, listener)
        )
    }
}
