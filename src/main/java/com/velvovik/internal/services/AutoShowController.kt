package com.velvovik.internal.services

import android.app.Activity
import android.util.Log
import com.velvovik.internal.content.screen.FullScreenAd2
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase
import java.lang.ref.WeakReference

/**
 * The full-screen ads queued for auto-show, oldest first. When the app returns to the foreground the first
 * ready one is shown, unless the next ad is to be skipped or the last one closed less than 10 s before.
 */
class AutoShowController : AdMediationBase {

    override val logTag: String
        get() = "AutoShow"

    val lock = Any()

    val queue = ArrayDeque<WeakReference<FullScreenAd2>>()

    /** No auto show before this time (ms). */
    @Volatile
    var nextShowTime = 0L

    /** Set by the manager's skipNextAd: the next ad due to auto-show is not shown. */
    @Volatile
    @JvmField
    var skipNextAd = false

    /** An Activity started after the app was in the background; the show runs once the start is done. */
    fun onForeground(activity: Activity) {
        SdkBase.post { showNext(activity) }
    }

    fun showNext(activity: Activity) {
        if (System.currentTimeMillis() < nextShowTime) return
        val ad = synchronized(lock) { queue.firstNotNullOfOrNull { ref -> ref.get()?.takeIf { it.ready } } }
        if (ad == null) {
            log(Log.DEBUG, this, "No ad ready to show on return to the app")
        } else if (skipNextAd) {
            skipNextAd = false
            log(Log.DEBUG, this, "Ad skipped on return to the app")
        } else {
            ad.showAd(activity, true)
        }
    }
}
