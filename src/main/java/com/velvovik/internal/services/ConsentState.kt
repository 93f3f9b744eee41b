package com.velvovik.internal.services

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.velvovik.internal.consent.IabConsentReader
import com.velvovik.mediation.PrivacySettings

/**
 * The user's privacy state that adapters read: the decisions of the consent flow (kept in the SDK's
 * preferences) and, where there is none, the IAB strings a consent tool writes to the app's default
 * SharedPreferences.
 */
class ConsentState : PrivacySettings {

    /** GDPR consent: 0 undefined, 1 accepted, 2 denied. */
    @Volatile
    override var gdprStatus = 0

    /** CCPA: 0 undefined, 1 opted out of sale, 2 not opted out. */
    @Volatile
    override var ccpaStatus = 0

    /** Set by the app for users under the age of consent; null when not told. */
    @Volatile
    var ageRestricted: Boolean? = null

    var iab = IabConsentReader()
        private set

    private var iabPrefs: SharedPreferences? = null

    /** Reads the stored decisions and follows the IAB strings of the app's default preferences. */
    fun attach(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (prefs === iabPrefs) return
        iabPrefs?.unregisterOnSharedPreferenceChangeListener(iab)
        iab = IabConsentReader()
        iabPrefs = prefs
        // The preferences hold their listeners weakly: this state holds the reader.
        prefs.registerOnSharedPreferenceChangeListener(iab)
        for (key in prefs.all.keys) iab.onSharedPreferenceChanged(prefs, key)
        val own = context.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)
        gdprStatus = own.getInt("privacy_gdpr", 0)
        ccpaStatus = own.getInt("privacy_ccpa", 0)
    }

    /** The flow's decision, else the CMP's consent to TCF purpose 1 (storing data on the device). */
    val userConsent: Boolean?
        get() = if (gdprStatus != 0) gdprStatus == 1 else iab.tcfPurposeConsents?.startsWith('1')

    /** The flow's decision, else the opt-out of sale that the GPP or US privacy string holds. */
    val doNotSell: Boolean?
        get() = if (ccpaStatus != 0) ccpaStatus == 1 else iab.hasUserConsent()

    val isTagForUnderAge: Boolean
        get() = ageRestricted == true

    fun getConsent() = userConsent

    fun hasConsent() = userConsent

    fun isRestrictedDataProcessing() = doNotSell

    fun isChildDirected() = isTagForUnderAge

    /** Required unless the consent tool says the GDPR does not apply. */
    override fun isConsentRequired() = iab.gdprApplies != false

    override fun hasConsentDecision() = userConsent != null
}
