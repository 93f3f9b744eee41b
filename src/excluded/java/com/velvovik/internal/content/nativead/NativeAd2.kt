/*
 * Native-format ad content that also serves as the mediation listener for its own ads. Show
 * failures are logged and posted through SdkBase as an nb_2 task, and an invalidated ad takes that
 * same failure path with AdError2.INVALIDATED. getActivity asks the shared context service for an
 * activity and reports error 13 as a show failure when there is none. Rewarded and opened events
 * have empty bodies, and the creative id is always null.
 */
package com.velvovik.internal.content.nativead

import ads.AdError2
import android.app.Activity
import com.applovin.impl.nb_2
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import com.velvovik.sdk.nativead.NativeAdContent

class NativeAd2 : NativeAdContent(), AdListener2 {

    override val format = AdFormat.NATIVE
    override val logTag = "Native"

    override val placement get() = throw NullPointerException()

    override fun onAdLoaded(ad: MediationAd) {
        throw NullPointerException()
    }

    override fun onAdDisplayed(ad: MediationAd) {
        throw NullPointerException()
    }

    override fun onAdRewarded(ad: MediationAd) {
    }

    override fun onAdOpened(ad: MediationAd) {
    }

    override fun onAdClicked(ad: MediationAd) {
        throw NullPointerException()
    }

    override fun onAdInvalidated(ad: MediationAd) {
        onShowFailed(ad, AdError2.INVALIDATED)
        throw NullPointerException()
    }

    override fun onShowFailed(ad: MediationAd, error: AdError2) {
        val message = "Show Failed: $error"
        // Level 5 is Log.WARN in android.util.Log, and the check keeps the concatenated log line
        // from being built when that level is off.
        if (isLoggable(this, 5)) log(5, this, ad.sourceName + ": " + message)
        SdkBase.post(nb_2(this, error))
        throw NullPointerException()
    }

    override fun getActivity(ad: MediationAd): Activity {
        val activity = ServiceLocator.contextService.getActivityOrNull()
        if (activity == null) {
            // Code 13 is the same error ScreenShowTask raises when the screen is locked and no
            // activity is visible.
            onShowFailed(ad, AdError2(13, null))
            throw NullPointerException()
        }
        return activity
    }

    override fun getCreativeId(): String? = null

    /**
     * Every call returns the ServiceLocator's shared context service.
     */
    override fun getContextService() = ServiceLocator.contextService

    fun finalize() {
        throw NullPointerException()
    }

}
