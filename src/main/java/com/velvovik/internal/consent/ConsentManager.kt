/*
 * Coordinates one consent flow at a time. showConsentFlow does one of four things: it parks the
 * flow until runWaitingFlow marks the config as applied, rejects it while another platform is
 * current, answers at once when no platform is configured, or builds a ConsentPlatform, records it
 * in currentPlatform and posts it to run. A platform ends through scheduleStatusUpdate, which
 * clears currentPlatform and flowActive and hands the status to a ConsentStatusTask on the
 * executor. That task sets status and calls reportStatus, which logs and posts the callback.
 * configure sets the platform id and default policy URL that showConsentFlow reads.
 */
package com.velvovik.internal.consent

import ads.ConsentFlow
import android.app.Application
import android.util.Log
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.internal.main.AdapterLoader
import com.velvovik.internal.main.ServiceModule
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase

class ConsentManager : AdMediationBase, ServiceModule {

    @JvmField
    var flow: ConsentFlow? = null

    @JvmField
    var privacyPolicyUrl: String? = null

    /**
     * 0 means no consent platform and 2 asks for the User Messaging Platform; any other value gets
     * SimpleGdprPlatform, and fallbackToSimple rewrites it to 1.
     */
    @JvmField
    var consentPlatformId = 0

    /**
     * Last status code, using the codes named in reportStatus.
     */
    @JvmField
    var status = 0

    @JvmField
    var currentPlatform: ConsentPlatform? = null

    /**
     * True from posting a platform until scheduleStatusUpdate or the status task clears it.
     */
    @JvmField
    var flowActive = false

    /** False until a mediation config has been applied: a flow asked for before it waits in flow. */
    @JvmField
    var configured = false

    private var flowForced = false

    private var flowLimitRetries = false

    override fun configure(services: AdapterLoader) {
        // With no consent config nothing changes; a config without consentPlatform keeps the
        // current id, because that id is the optInt default.
        val params = services.config.consentConfig ?: return
        this.consentPlatformId = params.optInt("consentPlatform", consentPlatformId)
        params.opt("privacyPolicyUrl")?.toString()?.let { url ->
            privacyPolicyUrl = url.trim()
            log(Log.DEBUG, this, "Default privacy policy URL: " + url)
        }
    }

    /** Called once a config has been applied: the flow that waited for it runs with its platform. */
    fun runWaitingFlow() {
        // Setting configured and taking the parked flow in one lock means a concurrent
        // showConsentFlow either parks its flow before this reads it, or sees configured as true
        // and runs itself.
        val waiting = synchronized(this) { configured = true; flow } ?: return
        showConsentFlow(waiting, flowForced, flowLimitRetries)
    }

    fun scheduleStatusUpdate(status: Int, callback: ConsentFlow.ConsentCallback?) {
        // Clearing currentPlatform first lets the next showConsentFlow start a new platform, and
        // it makes the old platform's run and finishWithStatus checks fail.
        currentPlatform = null
        flowActive = false
        SdkBase.execute(ConsentStatusTask(status, this, callback))
    }

    fun reportStatus(status: Int, callback: ConsentFlow.ConsentCallback?) {
        log(Log.DEBUG, this, "Status: " +
                when (status) {
                    3 -> "obtained"
                    4 -> "not required"
                    5 -> "unavailable"
                    11 -> "no internet connection"
                    12 -> "failed without UI Context"
                    13 -> "failed due to another dialog already shown"
                    else -> "failed internal"
                }
        )
        if (callback != null) {
            // The callback runs wherever SdkBase.post delivers it; with a null callback the status
            // is only logged.
            SdkBase.post(StatusCallbackTask(status, this, callback))
        }
    }

    override val logTag: String get() {
        return "Consent Flow"
    }

    private fun createDefaultPlatform(application: Application): ConsentPlatform {
        // Only id 2 tries the User Messaging Platform. When its class is missing or building it
        // throws, control falls through to the simple platform, and the "not included" line is
        // logged in both cases.
        if (consentPlatformId == 2) {
            if (MediationHelpers.findClass("com.google.android.ump.UserMessagingPlatform") != null) {
                log(Log.DEBUG, this, "Create Google User Messaging platform")
                try {
                    return ConsentDialogs.createDefaultPlatform(application)
                } catch (e: Exception) {
                    log(Log.WARN, this, "Failed " + Log.getStackTraceString(e))
                }
            }
            log(Log.DEBUG, this, "Google User Messaging platform not included in build")
        }
        log(Log.DEBUG, this, "Create Simple GDPR platform")
        return SimpleGdprPlatform()
    }

    fun showConsentFlow(flow: ConsentFlow, forced: Boolean, limitRetries: Boolean) {
        // Cleared outside the lock before deciding; if the config is still missing, the flow is
        // parked again below with its own forced and limitRetries.
        this.flow = null
        // Until a config names the platform, the flow waits; runWaitingFlow runs it as it was asked for.
        synchronized(this) {
            if (!configured) {
                this.flow = flow
                flowForced = forced
                flowLimitRetries = limitRetries
                return
            }
        }

        // Another flow is running, so this one gets 13 and the running platform is left alone.
        if (currentPlatform != null) {
            reportStatus(13, flow.callback)
            return
        }

        if (consentPlatformId == 0) {
            // With no platform the answer is immediate: 4 when privacy says consent isn't
            // required, otherwise 5. The status task gets a null callback, so only the direct
            // reportStatus below calls the flow's callback, and only once.
            val status =
                if (!ServiceLocator.privacy.isConsentRequired()) 4 else 5
            scheduleStatusUpdate(status, null)
            this.status = status
            reportStatus(status, flow.callback)
            return
        }

        // When bit 1 of sdkFlags is clear and an activity is given off the callback thread,
        // ConsentUpdateTask handles the flow (it calls back here on that thread).
        if ((ServiceLocator.sdkFlags and 1) != 1 && !SdkBase.callbackHandler.looper.isCurrentThread) {
            val appActivity = flow.activity
            if (appActivity != null) {
                SdkBase.execute(ConsentUpdateTask(appActivity, flow, forced, limitRetries))
                return
            }
        }

        // Without an application context no platform can be built, so the flow ends with 12.
        val application = ServiceLocator.contextService.application
        if (application == null) {
            scheduleStatusUpdate(12, null)
            reportStatus(12, flow.callback)
            return
        }

        val dialog = createDefaultPlatform(application)

        dialog.forced = forced
        dialog.activity = flow.activity
        dialog.callback = flow.callback
        dialog.policyUrl = flow.privacyPolicyUrl

        dialog.displayMode = flow.displayMode
        // Personalized when the flow asks for it or when the privacy service already reports
        // personalized data.
        dialog.personalized = flow.personalized || ServiceLocator.isPersonalizedData()
        // With limitRetries the platform may retry status 11 (see finishWithStatus) and stays
        // dismissable. Otherwise it is dismissable only when the flow gave no activity.
        if (limitRetries) {
            dialog.retryCount = 3
        } else {
            dialog.dismissable = flow.activity == null
        }
        // A blank or missing policy URL in the flow falls back to the configured default, which
        // may itself be null.
        if (dialog.policyUrl.isNullOrBlank()) dialog.policyUrl = privacyPolicyUrl

        // Set before posting, because run() does nothing unless its platform is the current one.
        currentPlatform = dialog
        flowActive = true
        SdkBase.post(dialog)
    }
}
