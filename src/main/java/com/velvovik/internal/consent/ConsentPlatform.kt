/*
 * Base for a consent dialog that runs as a Runnable posted by ConsentManager and carries the
 * flow's settings. run() works only while this platform is ConsentManager.currentPlatform; it
 * calls prepareDialog until showRequested is set and showDialog after that, and it turns any throw
 * into status 10. Subclasses end through finishWithStatus, which retries, hands the status to the
 * manager, or just drops the activity. fallbackToSimple swaps in a SimpleGdprPlatform with the
 * same settings.
 */
package com.velvovik.internal.consent

import ads.ConsentFlow
import android.app.Activity
import android.util.Log
import com.velvovik.internal.content.screen.FullScreenAd2
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase

abstract class ConsentPlatform : Runnable {
    @JvmField
    var showRequested = false

    @JvmField
    var forced = false

    @JvmField
    var personalized = false

    /**
     * Attempts left for status 11; see finishWithStatus.
     */
    @JvmField
    var retryCount = 0

    @JvmField
    var policyUrl: String? = null

    @JvmField
    var activity: Activity? = null

    @JvmField
    var callback: ConsentFlow.ConsentCallback? = null

    /**
     * When true, losing the UI context (status 12) does not end the flow: the platform stays
     * current and reopens from onActivityResumed.
     */
    @JvmField
    var dismissable = true

    @JvmField
    var displayMode = 1

    fun getActivity(): Activity? {
        // Falls back to the activity found by the context service. Each rejected case ends the
        // flow with 12 through finishWithStatus and returns null, so callers must stop on null; a
        // usable activity is kept for later calls.
        val activity = this.activity ?: ServiceLocator.contextService.findActivity()
        if (activity == null) {
            log(Log.ERROR, ServiceLocator.consentManager, "Activity is null")
            finishWithStatus(12)
        } else if (activity.window == null) {
            log(Log.ERROR, ServiceLocator.consentManager, "Activity with null windows is passed in.")
            finishWithStatus(12)
        } else if (activity.isDestroyed) {
            log(Log.ERROR, ServiceLocator.consentManager, "Activity is destroyed")
            finishWithStatus(12)
        } else if (FullScreenAd2.activeScreenAd != null) {
            log(Log.WARN, ServiceLocator.consentManager, "Fullscreen Ad is visible")
            finishWithStatus(12)
        } else {
            this.activity = activity
            return activity
        }
        return null
    }

    open fun finishWithStatus(status: Int) {
        val owner = ServiceLocator.consentManager
        // A platform that scheduleStatusUpdate or fallbackToSimple has replaced or cleared has no
        // say in the outcome.
        if (owner.currentPlatform != this) return

        // With retryCount 3 and repeated 11s, the count goes from 3 to 2 and then from 2 to 1,
        // each time re-posting run() after 1000 ms. At 1 the status goes to the manager, so there
        // are three attempts in all. A stored consent decision stops retries at once.
        if (status == 11 && retryCount > 1
            && !ServiceLocator.privacy.hasConsentDecision()
        ) {
            retryCount--
            SdkBase.postDelayed(1000, this)
        } else if (!dismissable || status != 12) {
            owner.scheduleStatusUpdate(status, callback)
            this.activity = null
            this.callback = null
        } else {
            // A dismissable platform that lost its activity stays current with its callback, so it
            // waits for onActivityResumed instead of reporting 12.
            this.activity = null
        }
    }

    fun onActivityResumed(activity: Activity) {
        // Only a dismissable platform reopens, and only for a different activity; run() is called
        // directly on the caller's thread.
        if (dismissable && activity != this.activity) {
            log(Log.DEBUG, ServiceLocator.consentManager, "Open new dialog on Activity resumed")
            this.activity = activity
            run()
        }
    }

    abstract fun showDialog()

    abstract fun prepareDialog()

    fun fallbackToSimple() {
        val owner = ServiceLocator.consentManager
        if (owner.currentPlatform != this) return

        // The simple platform has nothing to fall back to, so the flow ends with 10.
        if (this is SimpleGdprPlatform) {
            owner.scheduleStatusUpdate(10, callback)
            return
        }
        // Id 1 makes later flows skip the User Messaging Platform, since only id 2 picks it.
        owner.consentPlatformId = 1
        log(Log.DEBUG, owner, "Create Simple GDPR platform")
        val dialog = SimpleGdprPlatform()
        dialog.callback = callback
        dialog.activity = activity
        dialog.policyUrl = policyUrl
        dialog.dismissable = dismissable
        dialog.forced = forced
        dialog.personalized = personalized
        dialog.displayMode = displayMode
        // showRequested is not copied, so the replacement starts with prepareDialog.
        dialog.retryCount = retryCount
        // Made current before run(); otherwise its run() would return at once.
        owner.currentPlatform = dialog
        dialog.run()
    }

    final override fun run() {
        if (ServiceLocator.consentManager.currentPlatform != this) return

        try {
            if (showRequested) {
                showDialog()
            } else {
                prepareDialog()
            }
        } catch (e: Throwable) {
            log(
                Log.WARN,
                ServiceLocator.consentManager,
                (if (showRequested) "Show failed" else "Prepare failed") + ' ' + Log.getStackTraceString(e)
            )
            finishWithStatus(10)
        }
    }
}
