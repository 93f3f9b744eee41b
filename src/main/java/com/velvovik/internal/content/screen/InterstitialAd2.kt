/*
 * Interstitial ad that keeps a minimum interval between impressions by lengthening its load
 * timeout. The interval comes from remote configuration when selectLoader receives one. Otherwise
 * it falls back to minInterval, then to AdConfig.interstitialInterval. instanceCounter holds the
 * time the last ad closed, stamped in onAdClosed and read by getLoadTimeout.
 */
package com.velvovik.internal.content.screen

import android.util.Log
import android.app.Activity
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import kotlin.math.max
import config.AdConfig

class InterstitialAd2(activity: Activity?, casId: String)
    : FullScreenAd2(activity, casId, AdFormat.INTERSTITIAL) {

    var remoteMinInterval: Int = -1
    var minInterval: Int = -1

    /**
     * Example: interval 30 s and last close 10 s ago gives minWait = 30000 − 10000 = 20000 ms, so
     * the timeout is at least 20 s.
     */
    override fun getLoadTimeout(): Int {
        var loadTimeout = ServiceLocator.defaultLoadTimeout()
        var lockInterval = remoteMinInterval
        // −1 means unset. A remote value of −1 or less falls back, but minInterval falls back only
        // when it is exactly −1. A resulting interval of 0 or below applies no wait.
        if (lockInterval <= -1) {
            lockInterval = minInterval
            if (lockInterval == -1) {
                lockInterval = AdConfig.interstitialInterval
            }
        }
        if (lockInterval > 0) {
            // Time left until the interval since the last closed ad runs out
            val minWait = lockInterval * 1000L + instanceCounter.get() - System.currentTimeMillis()
            if (minWait > 0L) {
                loadTimeout = max(loadTimeout, minWait.toInt())
            }
        }
        return loadTimeout
    }

    override fun selectLoader(adapter: MainAdAdapter) {
        super.selectLoader(adapter)
        if (adapter.isInitialized) {
            // Overwritten on every selectLoader with an initialized adapter, including with values
            // of 0 or less.
            remoteMinInterval = adapter.loader.config.interstitialInterval
            if (remoteMinInterval > 0) {
                log(Log.DEBUG, this, "Min interval locked to $remoteMinInterval by remote configuration")
            }
        }
    }

    override fun onAdClosed(ad: MediationAd) {
        // The close time is stored before the superclass handles the close.
        instanceCounter.set(System.currentTimeMillis())
        super.onAdClosed(ad)
    }
}
