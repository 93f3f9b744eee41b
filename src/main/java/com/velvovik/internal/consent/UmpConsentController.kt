/*
 * Drives the Google UMP consent flow. prepareDialog builds request parameters and asks for a
 * consent info update. On success, showDialog either finishes at once with a status number taken
 * from the current consent state, or loads and shows the consent form. Errors from the update,
 * load and dismiss callbacks all go through handleFormError, which turns UMP error codes into
 * status numbers or calls fallbackToSimple. requestPending blocks a second update request until an
 * update callback clears it, and consentForm keeps a loaded form only until an activity is
 * available to show it.
 */
package com.velvovik.internal.consent

import android.content.Context
import android.util.Log
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import config.AdConfig

internal class UmpConsentController(context: Context) : ConsentPlatform(),
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentForm.OnConsentFormDismissedListener {

    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    private var requestPending = false
    private var consentForm: ConsentForm? = null

    override fun prepareDialog() {
        // This blocks overlapping update requests. Both update callbacks clear the flag.
        if (requestPending) return
        // With no activity, no request is sent and requestPending stays false.
        val activity = getActivity() ?: return

        log(Log.VERBOSE, ServiceLocator.consentManager, "Request Consent info update")
        val consentParams = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(ServiceLocator.consentState.isTagForUnderAge)
            .apply {
                val hashedDevices = AdConfig.testDeviceHashedIds
                // Debug settings are attached only when personalized is set or test device hashes
                // are configured. Otherwise the request carries only the under-age tag.
                if (personalized || hashedDevices.isNotEmpty()) {
                    setConsentDebugSettings(
                        ConsentDebugSettings.Builder(activity).apply {
                            setDebugGeography(displayMode)
                            setForceTesting(personalized)
                            for (hashedDeviceId in hashedDevices)
                                addTestDeviceHashedId(hashedDeviceId)
                        }.build()
                    )
                }
            }.build()
        // The flag is set before the request, so any repeated prepareDialog call returns early
        // until a callback clears it.
        requestPending = true
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentParams,
            this,
            this
        )
    }

    override fun showDialog() {
        val status = consentInformation.consentStatus

        // In forced mode, only NOT_REQUIRED consent together with NOT_REQUIRED privacy options
        // finishes early. OBTAINED consent still falls through to the form, so a forced run can
        // show it again.
        if (forced) {
            if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED
                && consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
            ) {
                finishWithStatus(4)
                return
            }
        } else {
            if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                finishWithStatus(4)
                return
            } else if (status == ConsentInformation.ConsentStatus.OBTAINED) {
                finishWithStatus(3)
                return
            }
        }

        // This is reached in normal mode when the status is neither NOT_REQUIRED nor OBTAINED, and
        // in forced mode for every case not finished above.
        if (!consentInformation.isConsentFormAvailable) {
            finishWithStatus(5)
            return
        }

        // A form cached by onConsentFormLoadSuccess is shown here. The field is cleared before
        // show so the same form is not shown twice, but it stays cached if there is still no
        // activity.
        val form = consentForm
        if (form != null) {
            getActivity()?.let {
                consentForm = null
                log(Log.DEBUG, ServiceLocator.consentManager, "Show Google UMP form")
                form.show(it, this)
            }
        } else {
            log(Log.VERBOSE, ServiceLocator.consentManager, "Load Consent form")
            // The form loads with the application context. The result arrives in
            // onConsentFormLoadSuccess or onConsentFormLoadFailure.
            UserMessagingPlatform.loadConsentForm(
                ServiceLocator.contextProvider.application,
                this,
                this
            )
        }
    }

    private fun handleFormError(error: FormError) {
        log(Log.ERROR, ServiceLocator.consentManager, "${error.message} | Code ${error.errorCode}")

        // INTERNET_ERROR and TIME_OUT both give 11, and INVALID_OPERATION with the message
        // "Activity is destroyed." gives 12. The two listed message prefixes skip finishWithStatus
        // and call fallbackToSimple instead. Every other case gives 10.
        val status = when (error.errorCode) {
            FormError.ErrorCode.INTERNAL_ERROR ->
                if (error.message.startsWith("Invalid response from server")) {
                    fallbackToSimple()
                    return
                } else 10

            FormError.ErrorCode.INTERNET_ERROR ->
                11

            FormError.ErrorCode.TIME_OUT ->
                11

            FormError.ErrorCode.INVALID_OPERATION ->
                if (error.message == "Activity is destroyed.")
                    12
                else if (error.message.startsWith("Publisher misconfiguration: ")) {
                    fallbackToSimple()
                    return
                } else 10

            else -> 10
        }
        finishWithStatus(status)
    }

    override fun onConsentFormDismissed(formError: FormError?) {
        // OBTAINED consent takes priority over a dismissal error. The error is only logged, forced
        // is cleared and the flow finishes with 3.
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            if (formError != null) {
                log(Log.ERROR, ServiceLocator.consentManager, "Dismissed with error: ${formError.message}")
            }
            forced = false
            finishWithStatus(3)
            return
        }
        // A dismissal with no error and without obtained consent finishes with 4.
        if (formError == null) {
            finishWithStatus(4)
        } else {
            handleFormError(formError)
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        handleFormError(formError)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        consentForm = form
        // If there is no activity now, the form stays in consentForm for the next showDialog call.
        getActivity()?.let {
            consentForm = null
            log(Log.DEBUG, ServiceLocator.consentManager, "Show Google UMP form")
            form.show(it, this)
        }
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        // The flag is cleared before error handling so a later prepareDialog call can retry.
        requestPending = false
        handleFormError(error)
    }

    override fun onConsentInfoUpdateSuccess() {
        log(Log.VERBOSE, ServiceLocator.consentManager, "Update Consent info success")
        requestPending = false
        showRequested = true
        // Any Throwable from showDialog is logged and turned into status 10, so the flow still
        // finishes.
        try {
            showDialog()
        } catch (ex: Throwable) {
            log(Log.WARN, ServiceLocator.consentManager, "Show failed ${Log.getStackTraceString(ex)}")
            finishWithStatus(10)
        }
    }
}
