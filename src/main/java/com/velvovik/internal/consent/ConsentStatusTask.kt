/*
 * A Runnable with two jobs, chosen by type. Type 0 applies a consent status: values 1 and 2 are
 * saved as GDPR and CCPA status in privacy and shared preferences, and values 1 to 4 are pushed to
 * every initialized adapter. The result then goes to ConsentManager's status and reportStatus, and
 * the init task is run if the SDK is not yet initialized. Type 1 passes its target, bitmap and
 * value on to i_2.a.
 */
package com.velvovik.internal.consent

import ads.ConsentFlow
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.datastore.preferences.protobuf.ErrorLogger
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log
import com.vungle.ads.internal.util.i_2
import com.vungle.ads.internal.util.j_2

class ConsentStatusTask : Runnable {

    // 0: consent status update, 1: bitmap task
    @JvmField
    val type: Int

    @JvmField
    val value: Int

    /**
     * ConsentManager for type 0, a j_2 for type 1.
     */
    @JvmField
    val target: Any

    /**
     * The callback, possibly null, for type 0; a Bitmap for type 1.
     */
    @JvmField
    val argument: Any?

    constructor(value: Int, consentManager: ConsentManager, callback: ConsentFlow.ConsentCallback?) {
        this.type = 0
        this.value = value
        this.target = consentManager
        this.argument = callback
    }

    constructor(target: j_2, bitmap: Bitmap, value: Int) {
        this.type = 1
        this.target = target
        this.argument = bitmap
        this.value = value
    }

    override fun run() {
        if (type == 0) {
            val userPrivacy = ServiceLocator.privacy
            // Values 1 to 4 touch privacy; anything else, such as 10 or 12, goes to the report
            // unchanged.
            val status = if (value <= 4 && value > 0) {
                if (value == 1 || value == 2) {
                    userPrivacy.gdprStatus = value
                    // Value 1 stores gdpr 1 and ccpa 2; value 2 stores gdpr 2 and ccpa 1.
                    userPrivacy.ccpaStatus = if (value != 2) 2 else 1
                    val context = ServiceLocator.contextService.application
                    if (context != null) {
                        try {
                            val preferences = context.getSharedPreferences(
                                "com.cleversolutions.ads.file",
                                Context.MODE_PRIVATE
                            )
                            // Written with apply(), which saves asynchronously; a status of 0
                            // removes the key instead of storing 0.
                            val editor = preferences.edit()
                            userPrivacy.gdprStatus.let {
                                if (it == 0) editor.remove("privacy_gdpr")
                                else editor.putInt("privacy_gdpr", it)
                            }
                            userPrivacy.ccpaStatus.let {
                                if (it == 0) editor.remove("privacy_ccpa")
                                else editor.putInt("privacy_ccpa", it)
                            }
                            editor.apply()
                        } catch (e: AssertionError) {
                            throw e
                        } catch (e: Throwable) {
                            ErrorLogger.logWithStackTrace("Edit CAS Prefs failed ", e, ServiceLocator, Log.ERROR)
                        }
                    }
                }
                // Null sources and sources without an adapter are skipped, and one adapter failing
                // does not stop the rest.
                for (source in AdSource.instances) {
                    val adapter = source?.adapter ?: continue
                    try {
                        if (adapter.isInitialized) {
                            adapter.onUserPrivacyChanged(userPrivacy)
                        }
                    } catch (e: Throwable) {
                        log(Log.WARN, adapter, "Update user privacy failed " + Log.getStackTraceString(e))
                    }
                }
                // 4 stays 4, while 1, 2 and 3 are all reported as 3; for example, value 2 ends as
                // status 3.
                if (value == 4) 4 else 3
            } else value

            (target as ConsentManager).apply {
                // Set only after privacy and adapters are updated, so the callback posted by
                // reportStatus sees the new state.
                this.status = status
                flowActive = false
                reportStatus(status, argument as ConsentFlow.ConsentCallback?)
            }

            if (!ServiceLocator.isInitialized()) {
                MediationHelpers.runIfSet(ServiceLocator.initTask)
            }
        } else {
            i_2.a(
                target as j_2,
                argument as Bitmap,
                value
            )
        }
    }
}
