/*
 * Runs one deferred two-argument action, picked by the kind fixed at construction: the target and
 * param are cast to the types that kind expects, then either handed to a static method or handled
 * inline. Kind 2 is the largest path. It measures an MRAID view's screen, root, current and
 * default rectangles, pushes them to the ad's JavaScript, runs an optional callback, then advances
 * the view's request queue so queued requests run one after another. Kind 3 guards an ad-click
 * callback against throwing.
 */
package com.applovin.impl.mediation.ads

import android.graphics.Rect
import android.util.Log
import android.view.View
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.MRAIDView
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidRequestQueue
import com.velvovik.internal.content.AbstractAdContent2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.log
import com.ironsource.Da
import com.ironsource.ce_2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.v_2
import com.mbridge.msdk.config.component.style.StyleCpt
import com.unity3d.mediation.LevelPlayAdInfo
import io.appmetrica.analytics.impl.qd_2

class DualArgRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val param: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> MaxFullscreenAdImpl.s(target as MaxFullscreenAdImpl, param as String)
            1 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                target as com.applovin.impl.sdk.nativeAd.b_2,
                param as AppLovinNativeAdImpl
            )
            2 -> {
                val mraidView = target as MRAIDView
                val context = mraidView.context
                val metrics = mraidView.screenMetrics
                // Without a context the screen rectangles keep whatever values they held before,
                // while the root, current and default measurements below still run.
                if (context != null) {
                    val displayMetrics = context.resources.displayMetrics
                    val widthPixels = displayMetrics.widthPixels
                    val heightPixels = displayMetrics.heightPixels
                    val screenRect = metrics.screenRectPx
                    screenRect.set(0, 0, widthPixels, heightPixels)
                    metrics.convertToDips(screenRect, metrics.screenRectDips)
                }
                // One two-element buffer is reused for every getLocationOnScreen call, so each x
                // and y is copied out before the next call overwrites it.
                val location = IntArray(2)
                val rootView = mraidView.findRootView()
                if (rootView != null) {
                    rootView.getLocationOnScreen(location)
                    val rootX = location[0]
                    val rootY = location[1]
                    val rootRect = metrics.rootViewRectPx
                    // Rectangles are stored as left, top, right, bottom. For example, a 1080 by
                    // 1848 root view at (0, 72) becomes (0, 72, 1080, 1920).
                    rootRect.set(rootX, rootY, rootView.width + rootX, rootView.height + rootY)
                    metrics.convertToDips(rootRect, metrics.rootViewRectDips)
                }
                val currentView = mraidView.currentView
                currentView.getLocationOnScreen(location)
                val currentX = location[0]
                val currentY = location[1]
                val currentRect = metrics.currentAdRectPx
                currentRect.set(currentX, currentY, currentView.width + currentX, currentView.height + currentY)
                val currentPosition = metrics.currentAdRectDips
                metrics.convertToDips(currentRect, currentPosition)
                mraidView.defaultView.getLocationOnScreen(location)
                val defaultX = location[0]
                val defaultY = location[1]
                val defaultWidth = mraidView.defaultView.width
                val defaultHeight = mraidView.defaultView.height
                val defaultRect = metrics.defaultAdRectPx
                defaultRect.set(defaultX, defaultY, defaultWidth + defaultX, defaultHeight + defaultY)
                val defaultPosition = metrics.defaultAdRectDips
                metrics.convertToDips(defaultRect, defaultPosition)
                val maxSize = metrics.rootViewRectDips
                // The max size keeps only the root view's width and height in dips and places them
                // at the origin, dropping the on-screen offset.
                metrics.maxSizeRect = Rect(0, 0, maxSize.width(), maxSize.height())

                val jsExecutor = mraidView.jsExecutor
                val screenSize = metrics.screenRectDips
                // The JavaScript calls are issued only after every rectangle has been refreshed,
                // so all of them report values from the same measurement pass.
                jsExecutor.executeJs("mraid.setScreenSize(${screenSize.width()}, ${screenSize.height()});")
                jsExecutor.executeJs("mraid.setMaxSize(${maxSize.width()}, ${maxSize.height()});")
                jsExecutor.executeJs(
                    "mraid.setCurrentPosition(${currentPosition.left}, ${currentPosition.top}, " +
                        "${currentPosition.width()}, ${currentPosition.height()});"
                )
                jsExecutor.executeJs(
                    "mraid.setDefaultPosition(${defaultPosition.left}, ${defaultPosition.top}, " +
                        "${defaultPosition.width()}, ${defaultPosition.height()});"
                )
                val currentSize = metrics.currentAdRectPx
                jsExecutor.executeJs("mraid.onSizeChange(${currentSize.width()}, ${currentSize.height()});")

                // The callback runs before removeFirst below, so during the callback the finished
                // request is still at the head of the queue.
                val callback = param as Runnable?
                callback?.run()

                // Drop the finished request and start the next queued one
                val requests = mraidView.requestQueue.requests
                // The finished request is taken to be at the head. On an empty Deque, removeFirst
                // throws NoSuchElementException, whereas peekFirst below returns null and simply
                // ends the chain.
                requests.removeFirst()
                val next = requests.peekFirst() as MraidRequestQueue.Request?
                ExchangeLog.log(2, "zx", "Request finished. Queue size: " + requests.size)
                if (next != null) {
                    // The next request's remaining count is reset to its item count before its
                    // task is posted to its own handler, so it starts with every item pending.
                    next.remaining = next.items.size
                    next.handler.post(next.task)
                }
            }
            3 -> {
                val content = target as AbstractAdContent2
                val ad = param as MediationAd
                try {
                    content.onAdClicked(ad)
                } catch (e: AssertionError) {
                    throw e
                } catch (e: Throwable) {
                    log(6, content, "On Ad Clicked " + Log.getStackTraceString(e))
                }
            }
            4 -> Da.l(target as LevelPlayAdInfo, param as Da)
            5 -> ce_2.b(target as ce_2, param as IronSourceError)
            6 -> v_2.s_2.j(target as v_2.s_2, param as String)
            7 -> StyleCpt.h(target as StyleCpt, param as View)
            8 -> qd_2.a(target as qd_2, param as List<Any?>)
            else -> {
                // Any kind above 8 treats the target as a list of listeners and passes the owner's
                // e to each listener's a, in list order.
                val listeners = target as List<k7.a_2>
                val owner = param as m7.h_2
                for (listener in listeners) {
                    listener.a(owner.e)
                }
            }
        }
    }
}
