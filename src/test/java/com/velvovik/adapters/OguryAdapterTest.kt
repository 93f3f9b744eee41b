/*
 * Drives the Ogury adapter through an AdapterDriver. One test covers a child-directed user without
 * consent, checking the signals and the events from interstitial, rewarded and banner loads. The
 * other checks that a malformed asset key fails initialisation.
 */
package com.velvovik.adapters

import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.AdFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OguryAdapterTest {

    @After
    fun forgetApplication() {
        ServiceLocator.contextService.application = null
        // A child-directed user would keep the next start's Talmevex from initialising.
        ServiceLocator.consentState.ageRestricted = null
    }

    @Test
    fun startsWithChildPrivacyGivesItsTokenAndLoadsAndShowsEachFormat() {
        val ogury = AdapterDriver("Ogury", 28)
        ServiceLocator.privacy.gdprStatus = 2
        // GDPR status 2 together with an age-restricted user gives the privacy value asserted in
        // the signals below.
        ServiceLocator.consentState.ageRestricted = true
        assertTrue(ogury.init("OGY-0123456789AB"))
        // Child-directed without consent: privacy value 4.
        assertEquals("OGY-0123456789AB|com.LormeLin.WarzoneCommander|4", ogury.signals())

        // The interstitial loads without a bid and the rewarded ad with one; both are expected to
        // reach loaded, shown, clicked and closed.
        ogury.screen(AdFormat.INTERSTITIAL, "inter", null).let { ogury.showAndClose() }
        ogury.screen(AdFormat.REWARDED, "rewarded", "bid-1").let { ogury.showAndClose() }
        ogury.showView(ogury.banner(AdFormat.BANNER, "banner", null))
        assertEquals(listOf("loaded", "shown", "clicked", "closed", "loaded", "shown", "clicked", "rewarded", "closed",
            "loaded", "shown", "clicked"), ogury.events)
    }

    @Test
    fun assetKeyOfAnotherLengthFailsAsConfigurationError() {
        val ogury = AdapterDriver("Ogury", 28)
        // The accepted key "OGY-0123456789AB" has 16 characters, and "OGY-short" has 9. The length
        // mismatch makes init return false and leaves a configuration error with code 10.
        assertFalse(ogury.init("OGY-short"))
        assertEquals(10, ogury.adapter.config.lastError!!.code)
    }
}
