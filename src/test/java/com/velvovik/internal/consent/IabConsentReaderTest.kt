/*
 * Checks that IAB consent keys written to the app's default SharedPreferences, as a consent tool
 * would write them, are read into ServiceLocator.privacy, and that later edits to those keys show
 * up on the next read with no restart. One test writes the keys after the activity is built and
 * the other writes them before it, so both orders are covered. Clearing the whole file at the end
 * of the GPP test leaves privacy with no answer at all.
 */
package com.velvovik.internal.consent

import android.preference.PreferenceManager
import com.LormeLin.WarzoneCommander.MainActivity
import com.velvovik.internal.services.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IabConsentReaderTest {

    /** Each test is a new app to the SDK. */
    @Before
    fun newApp() {
        ServiceLocator.activityTracker.application = RuntimeEnvironment.getApplication()
        // Setting the platform to null keeps a platform chosen in an earlier test from reaching
        // this one.
        ServiceLocator.consentManager.currentPlatform = null
    }

    /**
     * This is the file a consent tool writes to: the default preferences of the Robolectric
     * application.
     */
    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun iabStringsAConsentToolWritesReachThePrivacyStateAsTheyChange() {
        // The activity is built before any key exists, so every value checked below arrives after
        // startup.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val privacy = ServiceLocator.privacy
        prefs().edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0111")
            .putString("IABUSPrivacy_String", "1YYN").apply()
        // With gdprApplies at 1, consent is required, and the purpose string gives userConsent
        // false.
        assertTrue(privacy.isConsentRequired())
        assertEquals(false, privacy.userConsent)
        assertEquals(true, privacy.doNotSell)

        // Only the third character changes, from Y to N, and doNotSell follows it without any
        // further setup.
        prefs().edit().putString("IABUSPrivacy_String", "1YNN").apply()
        assertEquals(false, privacy.doNotSell)
    }

    @Test
    fun gppSaleOptOutComesBeforeTheUsPrivacyString() {
        // Section 7 (US national): SaleOptOut, bits 18-19, is 1 (opted out): byte 2 = 0x10.
        prefs().edit().putString("IABUSPrivacy_String", "1YNN").putString("IABGPP_GppSID", "7")
            .putString("IABGPP_HDR_GppString", "DBABLA~AAAQ").apply()
        // Here the keys are written before the activity starts, the reverse of the order in the
        // first test.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The US privacy string "1YNN" alone gives false, as the first test shows, so true here
        // comes from the GPP section.
        assertEquals(true, ServiceLocator.privacy.doNotSell)

        // Bits 18-19 = 2: not opted out.
        prefs().edit().putString("IABGPP_HDR_GppString", "DBABLA~AAAg").apply()
        assertEquals(false, ServiceLocator.privacy.doNotSell)

        // A consent tool that clears the file takes every answer with it.
        prefs().edit().clear().apply()
        // The result is null, not false: once the keys are gone, neither source gives an answer.
        assertEquals(null, ServiceLocator.privacy.doNotSell)
    }
}
