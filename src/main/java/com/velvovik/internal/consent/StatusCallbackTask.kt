package com.velvovik.internal.consent

import ads.ConsentFlow
import android.util.Log
import com.velvovik.mediation.log

/**
 * Tells the flow's callback the status the flow ended with. A throwing callback is logged, so it
 * cannot break the SDK's thread.
 */
class StatusCallbackTask(
    private val status: Int,
    private val owner: ConsentManager,
    private val callback: ConsentFlow.ConsentCallback
) : Runnable {
    override fun run() {
        try {
            callback.onConsentFlowDismissed(status)
        } catch (e: Throwable) {
            log(Log.ERROR, owner, "Consent callback failed " + Log.getStackTraceString(e))
        }
    }
}
