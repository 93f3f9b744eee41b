package ads

import android.app.Activity
import com.velvovik.internal.services.ServiceLocator

/**
 * The consent flow the game asks for: the Activity to show it over, the privacy policy link, the
 * debug geography of UMP test devices (displayMode: 1 EEA, 2 outside) and who hears how it ended.
 */
class ConsentFlow @JvmOverloads constructor(@JvmField var activity: Activity? = null) {

    /**
     * Status: 3 obtained, 4 not required, 5 unavailable, 10 internal error, 11 no internet,
     * 12 no UI context, 13 another flow shown.
     */
    fun interface ConsentCallback {
        fun onConsentFlowDismissed(status: Int)
    }

    @JvmField
    var callback: ConsentCallback? = null

    @JvmField
    var privacyPolicyUrl: String? = null

    @JvmField
    var displayMode = 1

    @JvmField
    var personalized = false

    /** Shows the flow even when a decision is stored. */
    fun show() = ServiceLocator.consentManager.showConsentFlow(this, true, false)

    /** Shows the flow where consent is required and not yet decided, retrying a lost connection. */
    fun showIfRequired() = ServiceLocator.consentManager.showConsentFlow(this, false, true)
}
