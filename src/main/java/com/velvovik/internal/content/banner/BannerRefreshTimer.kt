/*
 * Counts the seconds a banner view stays mostly on screen and starts a reload once a refresh
 * interval is reached. resume() schedules this task one second ahead through SdkBase.schedule, and
 * only when the renderer has a current ad and is neither stopped nor loading. run() counts one
 * second per call while the view is visible and more than half shown; at the interval it resets
 * the count and calls loadInMode(2). cancel() pauses the count and removes pending callbacks from
 * the handler given through setHandler. The refreshing flag makes sure only one scheduled run is
 * active at a time.
 */
package com.velvovik.internal.content.banner

import android.graphics.Rect
import android.util.Log
import android.view.View
import com.velvovik.internal.ReferenceHolder
import com.velvovik.internal.threads.TaskHandler
import com.velvovik.mediation.log
import com.velvovik.sdk.base.ScheduledTask
import com.velvovik.sdk.base.SdkBase
import config.AdConfig
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class BannerRefreshTimer(renderer: BannerAdContent) : ScheduledTask {

    /**
     * The banner is held through a WeakReference, so the timer does not keep it reachable; run()
     * stops refreshing once it is gone.
     */
    private val rendererRef = ReferenceHolder(WeakReference(renderer))

    private val refreshing = AtomicBoolean(false)
    private var handler: TaskHandler? = null

    /**
     * Counts qualifying seconds. cancel() keeps the value, so a paused timer resumes where it
     * stopped; it returns to 0 only after a refresh fires.
     */
    @Volatile
    var elapsedSeconds = 0

    fun resume(renderer: BannerAdContent) {
        if (renderer.currentAd == null
            || renderer.stopped
            || renderer.loading
        ) return

        // A non-negative bestPriority overrides the configured refresh interval, in seconds.
        val expectedSeconds = if (renderer.bestPriority >= 0) {
            renderer.bestPriority
        } else {
            AdConfig.refreshInterval
        }
        // An interval below 1 disables refresh; a count already past the interval (interval 30,
        // elapsed 31) also returns without scheduling.
        if (expectedSeconds < 1 || expectedSeconds < elapsedSeconds) {
            return
        }
        // getAndSet lets only the first of several resume calls schedule the task.
        if (refreshing.getAndSet(true)) {
            return
        }
        log(Log.VERBOSE, renderer, "Refresh ad resumed from $elapsedSeconds sec")
        SdkBase.schedule(1000, this)
    }

    override fun setHandler(handler: TaskHandler?) {
        this.handler = handler
    }

    override val isScheduled: Boolean
        get() = refreshing.get()

    override fun run() {
        if (!refreshing.get()) return

        val renderer = rendererRef.value?.get()
        val view = renderer?.adView
        // A lost renderer or view, or a load in progress, ends this refresh cycle until resume()
        // is called again.
        if (renderer == null || view == null || renderer.loading) {
            refreshing.set(false)
            return
        }
        // A hidden view skips this second but keeps the timer active.
        if (view.visibility != View.VISIBLE) {
            return
        }
        val rect = Rect()
        // For a 320x50 px view the visible rect must be wider than 160 and taller than 25 px to
        // count.
        if (!view.getLocalVisibleRect(rect)
            || rect.width() <= view.width / 2
            || rect.height() <= view.height / 2
        ) {
            return
        }

        elapsedSeconds++
        val interval = if (renderer.bestPriority >= 0) {
            renderer.bestPriority
        } else {
            AdConfig.refreshInterval
        }
        // With an interval of 30, calls 1 to 29 return early and the 30th triggers the refresh.
        if (interval < 1 || interval > elapsedSeconds) {
            return
        }
        // The flag is cleared before loading so that a later resume() can schedule a new cycle.
        refreshing.set(false)
        log(Log.VERBOSE, renderer, "Refresh ad after $elapsedSeconds sec")
        elapsedSeconds = 0
        renderer.loadInMode(2)
    }

    override fun cancel() {
        // Acts only while active: it logs, drops queued callbacks and forgets the handler, leaving
        // elapsedSeconds as it is.
        if (refreshing.getAndSet(false)) {
            rendererRef.value?.get()?.let {
                log(Log.VERBOSE, it, "Refresh ad paused after $elapsedSeconds sec")
            }
            handler?.removeCallbacks(this)
            handler = null
        }
    }
}
