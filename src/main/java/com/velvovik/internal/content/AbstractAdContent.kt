/*
 * Base for one ad load request. It holds casId, the start time and the chosen mediation source,
 * and answers AdContext queries from ServiceLocator. The object is also its own timeout Runnable:
 * run clears the held TaskHandler and reports AdError2.timeout. onLoadFailed and cancelTimeout
 * remove this object's pending callbacks from the handler, and isTimeoutScheduled only reports
 * whether a handler is held.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.app.Application
import android.util.Log
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.internal.services.ConsentState
import com.velvovik.internal.services.PublisherInfo
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.internal.threads.TaskHandler
import com.velvovik.mediation.core.LoadCallback
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.AdContext
import ads.AdError2

abstract class AbstractAdContent(@JvmField var casId: String) : ExtrasStore(null),
    AdContext, LoadCallback {

    private var timeoutHandler: TaskHandler? = null
    @JvmField var startTime = 0L

    var mediation: MediationNetworkSource? = null

    override fun getCasId(): String {
        return casId
    }

    override fun isAllowed(): Boolean {
        return ServiceLocator.isAllowed
    }

    override fun setTimeoutHandler(h: TaskHandler) {
        timeoutHandler = h
    }

    override fun onLoadFailed(error: AdError2) {
        // Error codes 10 and 8 and errors of CauseAdError are logged as warnings
        val level = if (error.code == 10
            || error.code == 8
            || error is CauseAdError
        ) Log.WARN else Log.VERBOSE

        // The check runs before the message string is built, so nothing is formatted at levels
        // that are not logged.
        if (isLoggable(this, level)) {
            log(level, this, "Failed: $error [${getElapsedTime()} ms]")
        }
        // A failure cancels any pending timeout so run cannot report a second failure.
        cancelTimeout()
    }

    /**
     * A missing activity is reported as a load failure with code 13 before null is returned.
     * getCurrentActivity has no such side effect.
     */
    override fun getActivity(): Activity? {
        return ServiceLocator.contextProvider.currentActivity
            ?: run {
                onLoadFailed(AdError2(13, null))
                null
            }
    }

    override fun getCurrentActivity(): Activity? {
        return ServiceLocator.contextProvider.currentActivity
    }

    override fun getKeys(): Set<String> {
        val keys = super.getKeys()
        // Keys are merged into a new HashSet, so the set from super is never changed. Without
        // mediation, that set is returned as it is.
        mediation?.let { request ->
            val requestKeys = request.getKeys()
            val allKeys = HashSet(keys)
            allKeys.addAll(requestKeys)
            return allKeys
        }
        return keys
    }

    override fun getAdsSettings(): PublisherInfo {
        return ServiceLocator.publisherInfo
    }

    override fun getContext(): Application {
        // This throws NullPointerException if the provider has no application.
        return ServiceLocator.contextProvider.application!!
    }

    override fun getPrivacy(): ConsentState {
        return ServiceLocator.consentState
    }

    override fun getNetworkName(): String {
        return mediation?.label ?: ""
    }

    val identifier: String
        get() = getNetworkName()


    override fun isTimeoutScheduled(): Boolean {
        return timeoutHandler != null
    }

    /**
     * A startTime of zero or less means the request has not started and gives 0. For example, a
     * start of 1000 and a current time of 1250 gives 250.
     */
    fun getElapsedTime() = startTime.takeIf { it > 0 }?.run {
        System.currentTimeMillis() - this
    } ?: 0L

    override fun run() {
        // The handler is cleared first, so the cancelTimeout inside onLoadFailed finds nothing to
        // remove.
        timeoutHandler = null
        onLoadFailed(AdError2.timeout)
    }

    override fun cancelTimeout() {
        timeoutHandler?.removeCallbacks(this)
        timeoutHandler = null
    }
}
