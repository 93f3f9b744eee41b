/*
 * Holds the one mediation ad attached to an ad content object and turns that ad's callbacks into
 * SDK-side bookkeeping. A loaded result goes through onAdLoaded(source, result), which may keep a
 * paid ad over a backfill one. attachAd then registers this object as the ad's listener and wraps
 * the ad in a CasLoadedAd record. Later shown, click, error and expiry callbacks check that
 * record's flags and post their user-facing work through SdkBase after the state is updated.
 * Subclasses supply the click, failure and impression reactions, and releaseAd detaches currentAd
 * before it posts the ad's dispatch.
 */
package com.velvovik.internal.content

import ads.AdError2 as AdError
import android.app.Activity
import android.util.Log
import callbacks.CallbackRunner3
import com.applovin.impl.md_2
import com.applovin.impl.mediation.ads.DualArgRunnable
import com.applovin.impl.s9
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.content.screen.RewardedAd2
import com.velvovik.internal.services.AdEvent
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.ImpressionListener
import com.velvovik.sdk.base.SdkBase

/**
 * Acts as the AdListener2 of every ad it attaches; currentAd and impression are the mutable state
 * that attachAd and releaseAd change.
 */
abstract class AbstractAdContent2(activity: Activity?, request: NativeAdRequest) : AdContentBase(activity, request), AdListener2 {

    final override val contextService: ContextService
        get() = ServiceLocator.contextService

    final override val format: AdFormat
        get() = request.format

    final override val placement: String?
        get() = request.placement

    override val creativeId: String? = null

    var impressionListener: ImpressionListener? = null

    /**
     * Record for the attached ad, rebuilt on every attachAd; its flags decide how the shown,
     * click, error and impression paths react.
     */
    var impression: CasLoadedAd? = null

    var currentAd: MediationAd? = null

    open val ready: Boolean
        get() {
            // True only when an ad is attached, that ad is not expired and getLoadTimeout() is
            // below 1; an unexpired ad with a timeout of 2 still reads false.
            val loaded = currentAd?.let { !it.isExpired } == true
            val cooldown = getLoadTimeout()
            log(Log.DEBUG, this, "Check is loaded: $loaded, cooldown: $cooldown")
            return loaded && cooldown < 1
        }

    /**
     * Does not release a previous ad, so callers such as onAdLoaded call releaseAd first. For a
     * rewarded subclass the request format becomes REWARDED before the new record captures it.
     */
    fun attachAd(source: MediationAd) {
        currentAd = source
        source.setListener(this)
        if (this is RewardedAd2) {
            (request as FullScreenRequest).format = AdFormat.REWARDED
        }
        impression = CasLoadedAd(source, request, loadMode)
    }

    override fun onAdLoaded(source: AdRequest2, result: MediationAd) {
        // Biddable results skip the replacement rules below and go straight to the base handler.
        if (result is BiddableAd) {
            super.onAdLoaded(source, result)
            return
        }

        val ad = currentAd
        // A backfill result with a negative price loses to an attached ad with a positive one:
        // with 1.5 attached and a result of -1.0, the attached ad is kept and reported as loaded.
        if (ad != null && result.costPerMille < 0.0 && ad.costPerMille > 0.0) {
            if (isLoggable(Log.DEBUG)) {
                log(Log.DEBUG, this, "${result.sourceName}: Skip back fill ad as live ad is applied")
            }
            super.onAdLoaded(source, ad)
            return
        }
        // A different ad replaces the old one only after the old one is released; the same
        // instance is never attached twice.
        if (currentAd != result) {
            releaseAd(false)
            attachAd(result)
        }
        super.onAdLoaded(source, result)
    }

    /**
     * Acts only when the record accepts this source's bid update; if flag bit 1 is not yet set the
     * ad is first treated as shown, then the impression callback is posted.
     */
    final override fun onAdLoaded(source: MediationAd) {
        val impression = impression
        if (impression != null && impression.onBidUpdate(source, this)) {
            if ((impression.flags and 1) != 1) {
                onAdShown(source)
            }
            SdkBase.post(CallbackRunner3(5, this, impression))
        }
    }

    final override fun onAdReady(source: MediationAd) {
        SdkBase.post(md_2(2, this, source))
    }

    /**
     * With no record attached this does nothing.
     */
    override fun onAdShown(source: MediationAd) {
        // Once the SDK has marked the ad shown (a native rendered, a banner attached), a shown report
        // from the network is its impression.
        if (impression?.onShown(source, this) == false) onAdLoaded(source)
    }

    /**
     * Expiry of any ad other than the attached one is ignored, as is expiry during a load;
     * otherwise the ad is released with keepForBackfill true and then either reloaded in mode 1 or
     * reported as EXPIRED on the posted queue.
     */
    override fun onAdExpired(source: MediationAd) {
        if (currentAd != source) return
        if (isLoggable(Log.WARN)) {
            log(Log.WARN, this, "${source.sourceName}: Ad Expired")
        }
        if (loading) return
        releaseAd(true)
        if (autoReload) {
            loadInMode(1)
        } else {
            SdkBase.post {
                onError(AdError.EXPIRED)
            }
        }
    }

    final override fun onClick(source: MediationAd) {
        val impression = impression
        if (impression != null) {
            if (isLoggable(Log.DEBUG)) {
                log(Log.DEBUG, this, "${source.sourceName}: Click")
            }
            // The click stats event is sent only when markFlag(8) returns false; the posted click
            // runnable below runs whether or not a record exists.
            if (!impression.markFlag(8)) {
                val clickEvent = impression.mainContext.stats.createEvent(4)
                if (clickEvent != null) {
                    clickEvent.attach(impression, null)
                    SdkBase.execute(clickEvent)
                }
            }
        }
        SdkBase.post(DualArgRunnable(3, this, source))
    }

    override fun onAdRewarded(source: MediationAd) {}

    override fun onAdEvent(source: MediationAd) {}

    abstract fun onAdClicked(source: MediationAd)

    abstract fun onAdFailed(source: MediationAd, error: AdError)

    final override fun onAdError(source: MediationAd, error: AdError) {
        val impression = impression
        if (impression != null) {
            // Overwrites all flags with 19; only error code 0 also executes an AdEvent built from
            // the record's ids, and the posted s9 runnable runs even without a record.
            impression.flags = 19
            if (error.code == 0) {
                SdkBase.execute(AdEvent(128, impression.casId, error, impression.format, impression.source.priority, impression.bidId))
            }
        }
        SdkBase.post(s9(3, this, source, error))
    }

    abstract fun onImpression(ad: CasLoadedAd)

    /**
     * The name, null included, is passed to setExtra under cas_placement; a name of 100 or more
     * characters writes an error log in place of the debug line.
     */
    fun setPlacement(placementName: String?) {
        val request = request
        request.setExtra(placementName, "cas_placement")
        if (placementName != null && placementName.length >= 100) {
            log(Log.ERROR, this, "Placement name exceeds the maximum allowed length of 100 characters: $placementName")
            return
        }
        log(Log.DEBUG, this, "Set placement: $placementName")
    }

    /**
     * Does nothing when the value is unchanged. Turning autoload off cancels and clears the load
     * timer; turning it on starts a mode 1 load only when no ad is attached.
     */
    fun setAutoloadEnabled(value: Boolean) {
        if (autoReload == value) return
        autoReload = value
        if (!value) {
            loadTimer?.cancel()
            loadTimer = null
        }
        log(Log.DEBUG, this, "Set autoload enabled: $value")
        if (value && currentAd == null) {
            loadInMode(1)
        }
    }

    /**
     * Autoload is turned off first, which cancels the load timer. Then the listeners and the unit
     * id are cleared, and the ad is dropped from the shared cache before it is released.
     */
    open fun destroyAdInstance() {
        log(Log.DEBUG, this, "Destroy ad instance")
        setAutoloadEnabled(false)
        val request = request
        (request as? FullScreenRequest)?.screenListener = null
        request.unitId = ""
        request.setListener(null)
        currentAd?.let {
            ServiceLocator.adCache.remove(it)
        }
        releaseAd(false)
    }

    /**
     * An AssertionError is rethrown; any other throwable from the network's destroy is logged and
     * swallowed.
     */
    open fun destroyAd(source: MediationAd) {
        try {
            source.destroy()
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "On Destroy ad ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Returns the current activity only if it is neither finishing nor destroyed; otherwise it
     * reports error code 13 for this source through onAdError and returns null.
     */
    final override fun getActivity(source: MediationAd): Activity? {
        val activity = ServiceLocator.contextService.currentActivity()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            return activity
        }

        onAdError(source, AdError(13, null))
        return null
    }

    /**
     * keepForBackfill is not read here; BannerAdContent overrides this method to return early when
     * it is true.
     */
    open fun releaseAd(keepForBackfill: Boolean) {
        // The loading ad is cleared even when no ad is attached; the ad is detached before the
        // posted dispatch, so its later callbacks no longer match currentAd.
        ad = null
        val ad = currentAd ?: return
        currentAd = null

        SdkBase.post(DispatchRunner(0, this, ad))
    }
}
