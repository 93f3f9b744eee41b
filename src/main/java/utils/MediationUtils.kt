package utils

import ads.AdError2
import com.velvovik.internal.content.screen.FullScreenAd2
import com.velvovik.sdk.base.TimeoutTask

object MediationUtils {
    /**
     * Fails the show of ad with error code when it is still on screen without an impression after
     * ms; an impression cancels it (FullScreenAd2.pendingTimer).
     */
    @JvmStatic
    fun scheduleTimeout(ms: Int, code: Int, ad: FullScreenAd2) {
        FullScreenAd2.pendingTimer?.cancel()
        FullScreenAd2.pendingTimer = TimeoutTask(ms) {
            FullScreenAd2.pendingTimer = null
            val shown = ad.currentAd
            if (FullScreenAd2.activeScreenAd === ad && shown != null) {
                ad.onAdShowFailed(shown, AdError2(code, "The ad was not shown in time"))
            }
        }
    }
}
