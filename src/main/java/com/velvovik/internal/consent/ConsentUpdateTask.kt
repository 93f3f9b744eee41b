/*
 * Runs the consent flow on the looper of the shared SDK callback handler. When run on any other
 * thread, it records the activity with the tracker and posts itself to that handler, so the second
 * run takes the direct branch.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.os.Looper
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.SdkBase
import ads.ConsentFlow

internal class ConsentUpdateTask(
    private val activity: Activity,
    private val consentCallback: ConsentFlow,
    private val forceFlag: Boolean,
    private val resetFlag: Boolean
) : Runnable {

    private val callbackHandler = SdkBase.callbackHandler

    override fun run() {
        if (callbackHandler.looper == Looper.myLooper()) {
            ServiceLocator.consentManager.showConsentFlow(
                consentCallback,
                forceFlag,
                resetFlag
            )
        } else {
            ServiceLocator.activityTracker.setActivity(activity)
            callbackHandler.post(this)
        }
    }
}
