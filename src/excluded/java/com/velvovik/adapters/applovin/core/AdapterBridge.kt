/*
 * Turns one mediation ad's listener callbacks into AppLovin MAX adapter callbacks for a single ad
 * format, and keeps the loaded ad and the activity it is shown in. onAdLoaded stores the ad and
 * makes this bridge its listener. show then needs that ad to be a ShowableAd, and reports
 * AD_DISPLAY_FAILED if it is not or if showing throws. Subclasses supply onLoadFailed and
 * onDisplayFailed. release destroys the ad and clears both references.
 */
package com.velvovik.adapters.applovin.core

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.adapter.MaxAdapterError
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.ShowableAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import errors.AdError2

internal abstract class AdapterBridge(
    override val format: AdFormat,
    @JvmField
    protected val price: Double
) : AdListener2 {

    override val contextService: ContextService
        get() = ServiceLocator.contextService

    var src_activity: Activity? = null
        internal set
    /**
     * Volatile so that a write from onAdLoaded or release on one thread is seen by show on
     * another.
     */
    @Volatile
    var src_currentAd: MediationAd? = null
        private set

    /**
     * Uses the activity passed to show first, then the context service's current activity. If
     * neither exists, it reports error 13 through onAdError, which becomes a display failure, and
     * returns null.
     */
    final override fun getActivity(ad: MediationAd): Activity? {
        return src_activity ?: contextService.currentActivity() ?: run {
            onAdError(ad, AdError2(13, null))
            null
        }
    }

    open fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        src_currentAd = ad
        ad.listener = this
    }

    protected abstract fun onLoadFailed(error: MaxAdapterError)

    protected abstract fun onDisplayFailed(error: MaxAdapterError)

    /**
     * Every mediation error, including the missing-activity one, is wrapped inside MAX
     * AD_DISPLAY_FAILED with the mediated code and message attached, so it is never reported as a
     * load failure.
     */
    override fun onAdError(ad: MediationAd, error: AdError2) {
        val failError = MaxAdapterError.AD_DISPLAY_FAILED
        onDisplayFailed(
            MaxAdapterError(
                failError.code,
                failError.message,
                error.code,
                error.message
            )
        )
    }

    /**
     * Expiry is reported through the load-failure path, as AD_EXPIRED.
     */
    final override fun onAdExpired(ad: MediationAd) {
        onLoadFailed(MaxAdapterError.AD_EXPIRED)
    }

    override fun onAdStarted(ad: MediationAd) {
        // Empty
    }

    override fun onAdHidden(ad: MediationAd) {
        // Empty
    }

    override val adUnitId: String?
        get() = null

    override val placement: String?
        get() = null

    override val logTag: String
        get() = "${format.label} > Bridge"

    override fun onRewardEarned(ad: MediationAd) {
        // Empty
    }

    fun show(activity: Activity) {
        val adAsShowable = src_currentAd
        // A missing ad, or one that cannot be shown, fails display at once and leaves src_activity
        // unchanged.
        if (adAsShowable == null || adAsShowable !is ShowableAd) {
            onDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED)
            return
        }
        // Set before showScreen so that getActivity, if called during the show, returns this
        // activity.
        src_activity = activity
        try {
            // The listener is set again before showing so that display callbacks come back to this
            // bridge.
            adAsShowable.listener = this
            adAsShowable.showScreen(this)
        } catch (e: Throwable) {
            if (isLoggable(this, Log.ERROR)) {
                log(
                    Log.ERROR,
                    this,
                    adAsShowable.sourceName + ": Show screen failed " + Log.getStackTraceString(e)
                )
            }
            onDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED)
        }
    }

    /**
     * Destroys the ad before dropping the reference, then forgets the activity, so a later show
     * fails with AD_DISPLAY_FAILED.
     */
    open fun release() {
        src_currentAd?.destroy()
        src_currentAd = null
        src_activity = null
    }

    companion object {
        @JvmStatic
        fun createBundle(ad: MediationAd): Bundle? {
            val createdId = ad.creativeId
            if (createdId != null) {
                val bundle = Bundle(1)
                bundle.putString("creative_id", createdId)
                return bundle
            }
            return null
        }
    }
}
