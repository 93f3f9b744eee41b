/*
 * Runs the show lifecycle shared by full-screen ads (load, show, impression, dismissal and show
 * failure) on top of the generic content base. One companion slot, activeScreenAd, marks the
 * instance on screen; while it points at an instance, that instance reports not ready, refuses or
 * parks new loads, and ignores destroy. showAd sends a stats event and either fails at once or
 * posts a ScreenShowTask, after which the network drives onAdShown, onAdClosed or onAdShowFailed.
 * Closing or failing to show clears the slot, releases the ad and, with autoReload, loads again in
 * mode 1. Load results go to the request's AdShowListener if set, else to AdLoadCallback event
 * listeners.
 */
package com.velvovik.internal.content.screen

import android.app.Activity
import android.app.Application
import android.util.Log
import tasks.LoadTask
import com.velvovik.internal.AnalyticsEvent
import com.velvovik.internal.content.AbstractAdContent2
import com.velvovik.internal.content.CallbackRunner
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.internal.main.StatsService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import com.velvovik.sdk.base.TimeoutTask
import com.velvovik.sdk.base.ListenerList
import com.velvovik.sdk.screen.AdShowListener
import ads.AdError2
import ads.AdLoadCallback
import ads.AdRevenue
import ads.AdType
import com.velvovik.internal.content.screen.InterstitialAd2 as InterstitialScreenAd
import com.velvovik.internal.content.screen.RewardedAd2 as RewardedScreenAd
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

abstract class FullScreenAd2(
    activity: Activity?,
    casId: String,
    format: AdFormat
) : AbstractAdContent2(activity, FullScreenRequest(format, casId)) {

    companion object {
        @JvmField
        val instanceCounter = AtomicLong(0L)

        /**
         * One timer shared by all instances; it is cancelled and cleared on every release and when
         * onAdShown proceeds.
         */
        @JvmField
        var pendingTimer: TimeoutTask? = null

        /**
         * Compared by identity; onAdClosed and onAdShowFailed clear it, and while it points at an
         * instance that instance is treated as on screen.
         */
        @JvmField
        var activeScreenAd: FullScreenAd2? = null
    }

    /**
     * Only checked for emptiness here: when it has a head, a full release with no ad on screen
     * queues a LoadTask in mode 5.
     */
    @JvmField
    val loadListeners = ListenerList<Any>()

    @JvmField
    var screenClass: Class<*>? = null

    @JvmField
    var adapterClass: Class<*>? = null

    /**
     * An ad that finished loading while this instance was on screen; loadInMode restores it before
     * any new load, and destroyAdInstance destroys it.
     */
    @JvmField
    var pendingAd: MediationAd? = null

    @JvmField
    var timestamp = 0L

    /**
     * Set on each showAd call; it picks the A or M show_mode in stats and decides whether internal
     * error codes reach the listener.
     */
    @JvmField
    var isAutoShow = false

    /**
     * Fallback recipients for load results when no screen listener is set; each node's value is
     * cast to AdLoadCallback.
     */
    @JvmField
    var eventListeners: ListenerList<*>? = null

    /**
     * Tracks whether this ad sits in the auto-show controller's queue, kept in step by
     * setAutoShowEnabled.
     */
    @JvmField
    var autoShowEnabled = false

    /**
     * False while this instance is on screen, even if the base still holds a loaded ad.
     */
    final override val ready: Boolean
        get() = activeScreenAd != this && super.ready

    /**
     * The failure goes to the screen listener if there is one. Otherwise every event listener is
     * told, but only for interstitial or rewarded instances. next is read before each call, so the
     * walk continues if a callback unlinks its own node, and a throwing callback is logged and
     * skipped.
     */
    override fun onError(error: AdError2) {
        val screenListener = getScreenListener()
        if (screenListener != null) {
            screenListener.onAdFailedToLoad(request.format, error)
        } else eventListeners?.let { listeners ->
            var node = listeners.head
            if (node != null && (if (this is InterstitialScreenAd) AdType.Interstitial
                        else if (this is RewardedScreenAd) AdType.Rewarded else null) != null
            ) {
                while (node != null) {
                    val next = node.next
                    try {
                        (node.value as AdLoadCallback).onAdFailedToLoad()
                    } catch (th: Throwable) {
                        Log.e("CAS.AI", "From event", th)
                    }
                    node = next
                }
            }
        }
    }

    /**
     * While this instance is on screen, the new ad is only parked so the displayed content is not
     * replaced; loadInMode later passes it back through here.
     */
    final override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        if (activeScreenAd === this) {
            pendingAd = ad
            if (isLoggable(this, Log.VERBOSE)) {
                log(Log.VERBOSE, this, "${ad.sourceName}: Saved as pending content during impression")
            }
        } else {
            super.onAdLoaded(request, ad)
        }
    }

    override fun onContentReady(ad: MediationAd) {
        val screenListener = getScreenListener()
        if (screenListener != null) {
            // Returns without notifying when no impression exists yet.
            screenListener.onAdLoaded(impression ?: return)
        } else eventListeners?.let { listeners ->
            if ((if (this is InterstitialScreenAd) AdType.Interstitial
                    else if (this is RewardedScreenAd) AdType.Rewarded else null) != null
            ) {
                var node = listeners.head
                while (node != null) {
                    val next = node.next
                    try {
                        (node.value as AdLoadCallback).onAdLoaded()
                    } catch (th: Throwable) {
                        Log.e("CAS.AI", "From event", th)
                    }
                    node = next
                }
            }
        }
    }

    fun finishShow(): AdRevenue? {
        return null
    }

    /**
     * Cancels the shared timer before the base release. After a full release (keepAlive false)
     * with nothing on screen and at least one load listener, a LoadTask in mode 5 is queued.
     */
    override fun releaseAd(keepAlive: Boolean) {
        pendingTimer?.cancel()
        pendingTimer = null
        super.releaseAd(keepAlive)
        if (!keepAlive && activeScreenAd == null && loadListeners.head != null) {
            SdkBase.execute(LoadTask(this, 5))
        }
    }

    fun getScreenListener(): AdShowListener? {
        return (request as FullScreenRequest).screenListener
    }

    /**
     * A no-op when the value is unchanged. Otherwise the queue is rebuilt in place: each of its
     * original entries is taken from the front and re-appended unless it was collected or is this
     * ad, so order is kept and stale references drop out; enabling then appends this ad at the
     * back. Example: [A, collected, this] becomes [A], then [A, this] when enabling.
     */
    fun setAutoShowEnabled(enabled: Boolean) {
        if (autoShowEnabled == enabled) return

        autoShowEnabled = enabled
        log(Log.DEBUG, this, "Set auto show enabled: $enabled")

        // Need synchronize for concurrency!
        val controller = ServiceLocator.autoShowController
        synchronized(controller.lock) {
            repeat(controller.queue.size) {
                val reference = controller.queue.removeFirst()
                val itemAd = reference.get()
                if (itemAd != null && itemAd !== this) {
                    controller.queue.addLast(reference)
                }
            }
            if (enabled) {
                controller.queue.addLast(WeakReference(this))
            }
        }
    }

    /**
     * Checked in order: refuse while on screen with error 12, delivered on the main thread;
     * re-announce an unexpired ready ad without loading; hand a parked pendingAd to onAdLoaded;
     * else load normally.
     */
    final override fun loadInMode(mode: Int) {
        if (activeScreenAd === this) {
            log(
                Log.WARN, this,
                "Ad load requested, but a screen ad is still being displayed. " +
                          "Please wait for the screen ad to be dismissed before loading a new one."
            )
            val error = AdError2(12, "Ad load requested, but a screen ad is still being displayed")
            SdkBase.runOnMainThread(CallbackRunner(0, this, error))
        } else {
            val ad = currentAd
            if (ad != null && !ad.isExpired) {

                log(Log.DEBUG, this, "Ad load requested, but an ad is already ready to be shown.")
                onContentReady(ad)
            } else {
                val pendingAd = pendingAd
                if (pendingAd != null) {
                    // Cleared before onAdLoaded so the same parked ad cannot be restored twice.
                    this.pendingAd = null
                    if (isLoggable(this, Log.VERBOSE)) {
                        log(Log.VERBOSE, this, "${pendingAd.sourceName}: Restore as pending content")
                    }
                    onAdLoaded(request, pendingAd)
                } else super.loadInMode(mode)
            }
        }
    }

    final override fun onImpression(impression: CasLoadedAd) {
        impressionListener?.onAdImpression(impression)
        finishShow()
    }

    final override fun onAdClicked(ad: MediationAd) {
        impression?.let { impression ->
            getScreenListener()?.onAdClicked(impression)
        }
        finishShow()
    }

    /**
     * Ignored while on screen. Otherwise the ad also leaves the auto-show queue and the parked ad
     * is destroyed; an AssertionError is rethrown and any other failure is only logged.
     */
    final override fun destroyAdInstance() {
        if (activeScreenAd === this) {
            log(Log.DEBUG, this, "The Destroy() call is ignored, the ad is still displayed")
            return
        }
        super.destroyAdInstance()
        setAutoShowEnabled(false)
        try {
            pendingAd?.destroy()
            pendingAd = null
        } catch (th: AssertionError) {
            throw th
        } catch (th: Throwable) {
            log(Log.ERROR, this, "Destroy pending content ${Log.getStackTraceString(th)}")
        }
    }

    /** An error from the ad after it loaded: it could not be shown. */
    override fun onAdFailed(source: MediationAd, error: AdError2) = onAdShowFailed(source, error)

    /**
     * Acts only for the instance on screen. Error 13 skips the release so the loaded ad is kept,
     * while any other code releases it fully; listeners hear of the failure before the optional
     * reload.
     */
    final override fun onAdShowFailed(ad: MediationAd, error: AdError2) {

        if (this === activeScreenAd) {
            activeScreenAd = null
            if (error.code != 13) {
                releaseAd(false)
            }
            notifyShowFailed(error, ad)
            if (autoReload) loadInMode(1)
        }
    }

    /**
     * Stores the activity as the tracker's current one, and its application if none is set yet,
     * then sends stats event 7. A positive load timeout fails the show at once with code 11;
     * otherwise a ScreenShowTask is posted with zero delay.
     */
    fun showAd(activity: Activity?, isAuto: Boolean) {
        with(ServiceLocator.activityTracker) {
            if (activity != null) {
                holder.ref = WeakReference(activity)
                if (application == null) {
                    application = activity.applicationContext as? Application
                }
            }
        }
        isAutoShow = isAuto

        StatsService.createEvent(7, request.casId)?.let { event ->
            event.setFormat(request.format)
            val params = event.body
            params.name("show_mode")
            params.value(if (isAutoShow) "A" else "M")
            SdkBase.execute(event)
        }

        val delay = getLoadTimeout()
        if (delay > 0) {
            log(Log.DEBUG, this, "Ad will be available in ${delay / 1000} seconds")
            notifyShowFailed(AdError2(11, null), null)
        } else {
            SdkBase.postDelayed(0, ScreenShowTask(0, this, retry = true))
        }
    }

    /**
     * Always logs, and sends stats event 8 with the error code and show mode when createEvent
     * returns one. The listener is skipped for auto shows failing with code 1, 11, 12 or 13: an
     * auto show failing with 11 yields only the stats event, while a manual one also calls
     * onAdFailedToShow.
     */
    fun notifyShowFailed(error: AdError2, ad: MediationAd?) {
        val message = "Show Failed: $error"
        if (ad != null) {
            if (isLoggable(this, Log.ERROR)) log(Log.ERROR, this, "${ad.sourceName}: $message")
        } else log(Log.ERROR, this, message)

        val isAuto = isAutoShow

        val currentRequest = request
        val errorCode = error.code
        val isInternalAdError = isAuto && (errorCode == 1 ||
                errorCode == 11 || errorCode == 12 ||
                errorCode == 13)
        if (!isInternalAdError) {
            try {
                getScreenListener()?.onAdFailedToShow(
                    currentRequest.format, error
                )
                finishShow()
            } catch (th: AssertionError) {
                throw th
            } catch (th: Throwable) {
                log(Log.ERROR, this, "On Ad Failed To Show ${Log.getStackTraceString(th)}")
            }
        }
        StatsService.createEvent(8, currentRequest.casId)?.let { event ->
            val params = event.body
            params.name("error_code")
            params.value(errorCode)
            params.name("show_mode")
            params.value(if (isAutoShow) "A" else "M")
            val impression = impression
            // The impression is attached only when a network ad was involved; otherwise only the
            // format is set.
            if (ad != null && impression != null) {
                event.attach(impression, null)
            } else event.setFormat(request.format)
            SdkBase.execute(event)
        }
    }

    /**
     * Pushes the auto-show controller's next show time ten seconds ahead, then clears the
     * on-screen slot and fully releases before the dismiss callback, so the listener already sees
     * this ad as not shown.
     */
    override fun onAdClosed(ad: MediationAd) {
        ServiceLocator.autoShowController.nextShowTime = System.currentTimeMillis() + 10_000L

        activeScreenAd = null
        if (isLoggable(this, Log.DEBUG)) {
            log(Log.DEBUG, this, "${ad.sourceName}: Closed")
        }
        releaseAd(false)
        try {
            val impression = impression
            if (impression != null) {
                val screenListener = getScreenListener()
                screenListener?.onAdDismissed(impression)
            }
            finishShow()
        } catch (th: AssertionError) {
            throw th
        } catch (th: Throwable) {
            log(Log.ERROR, this, "On Ad Dismissed ${Log.getStackTraceString(th)}")
        }

        // Request new ad after current ad dismissed
        // The reload runs after the dismiss callbacks.
        if (autoReload) loadInMode(1)
    }

    /**
     * Proceeds only for the on-screen instance with an impression, and cancels the shared timer.
     * The listener callback on the main thread and stats event 9 happen only when
     * impression.onShown returns true.
     */
    final override fun onAdShown(ad: MediationAd) {
        if (activeScreenAd !== this) return
        val impression = impression ?: return

        pendingTimer?.cancel()
        pendingTimer = null

        if (impression.onShown(ad, this)) {
            // The show is the impression: reported once, with its revenue.
            onAdLoaded(ad)
            // Without a screen listener, only the shown stats event is sent.
            if (getScreenListener() == null) {
                finishShow()
            } else {
                SdkBase.runOnMainThread(AdShowRunnable(0, this, impression))
            }

            impression.source.stats.createEvent(9)?.let { event ->
                val params = event.body
                params.name("show_mode")
                params.value(if (isAutoShow) "A" else "M")
                event.attach(impression, null)
                SdkBase.execute(event)
            }
        }
    }

    /**
     * For the on-screen instance, onAdShown is scheduled 100 ms later unless the impression has
     * flag bit 16 set. A missing impression still schedules it, and onAdShown then returns early.
     */
    final override fun onAdEvent(ad: MediationAd) {
        if (activeScreenAd !== this) return

        val impression = impression
        if (impression == null || (impression.flags and 16) != 16) {
            SdkBase.postDelayed(100) { onAdShown(ad) }

        }
    }
}
