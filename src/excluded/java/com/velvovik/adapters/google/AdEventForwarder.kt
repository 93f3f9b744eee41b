/*
 * Forwards Google Mobile Ads full-screen, paid-event and reward callbacks into the mediation
 * layer. With mode 0, every event reaches the listener of owner, which must be a
 * BannerAdController, and target is a GoogleAdAdapter or null. With any other mode, show and
 * dismiss go to a MediationInterstitialListener held in target, and the remaining full-screen
 * events fall to the base class. Impression and paid events go through reportImpression and
 * updateRevenue, which fill in the controller's revenue fields before notifying its listener.
 */
package com.velvovik.adapters.google

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.velvovik.adapters.google.wrapper.GoogleAdAdapter
import com.velvovik.mediation.core.BannerAdController
import ads.AdError2

/**
 * mode decides how owner and target are cast. A cast that does not fit the mode throws
 * ClassCastException at event time, not at construction.
 */
internal class AdEventForwarder(
    private val mode: Int,
    private val owner: Any,
    private val target: Any?
) : FullScreenContentCallback(), OnPaidEventListener, OnUserEarnedRewardListener {

    override fun onAdClicked() {
        if (mode == 0) {
            val owner = owner as BannerAdController
            owner.listener?.onAdClicked(owner)
        } else {
            super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        if (mode == 0) {
            val owner = owner as BannerAdController
            owner.listener?.onAdDismissed(owner)
        } else {
            // Outside mode 0, closing is reported through the deprecated mediation listener, with
            // owner passed as the adapter.
            @Suppress("DEPRECATION")
            (target as MediationInterstitialListener).onAdClosed(owner as AbstractAdViewAdapter)
        }
    }

    /**
     * Errors from the com.velvovik domain keep their code and message. For other
     * domains, codes 1 and 2 become NOT_READY, 3 becomes code 13, and the rest become code 0 with
     * the message.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        if (mode == 0) {
            val adError = if (error.domain == "com.velvovik")
                AdError2(error.code, error.message)
            else when (error.code) {
                1, 2 -> AdError2.NOT_READY
                3 -> AdError2(13, null)
                else -> AdError2(0, error.message)
            }
            val owner = owner as BannerAdController
            owner.listener?.onAdFailedToShow(owner, adError)
        } else {
            super.onAdFailedToShowFullScreenContent(error)
        }
    }

    override fun onAdImpression() {
        if (mode == 0) {
            owner as BannerAdController
            // A non-null wrapper makes reportImpression copy revenue from it. A null wrapper falls
            // back to the reporting path that depends on precision.
            reportImpression(owner, target as GoogleAdAdapter?)
        } else {
            super.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        if (mode == 0) {
            val owner = owner as BannerAdController
            owner.listener?.onAdShowed(owner)
        } else {
            @Suppress("DEPRECATION")
            (target as MediationInterstitialListener).onAdOpened(owner as AbstractAdViewAdapter)
        }
    }

    override fun onPaidEvent(value: AdValue) {
        // Runs for every mode, so owner must be a BannerAdController whenever paid events are
        // registered. The AppOpen, Interstitial and Rewarded adapters all pass mode 0.
        updateRevenue(owner as BannerAdController, value, target as GoogleAdAdapter?)
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        val owner = owner as BannerAdController
        owner.listener?.onUserEarnedReward(owner)
    }
}
