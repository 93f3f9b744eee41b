package com.velvovik.adapters

import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.AdFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MolocoAdapterTest {

    @After
    fun forgetApplication() {
        ServiceLocator.contextService.application = null
    }

    @Test
    fun initialisesWithPrivacyGivesItsTokenAndLoadsEachFormatOnlyByBid() {
        val moloco = AdapterDriver("Moloco", 27)
        ServiceLocator.privacy.gdprStatus = 1
        ServiceLocator.privacy.ccpaStatus = 1
        ServiceLocator.consentState.ageRestricted = null
        assertTrue(moloco.init("moloco-app-key"))
        assertEquals("moloco-app-key|CAS|com.LormeLin.WarzoneCommander|true|null|true", moloco.signals())

        moloco.screen(AdFormat.INTERSTITIAL, "inter", null)
        moloco.screen(AdFormat.INTERSTITIAL, "inter", "bid-1").let { moloco.showAndClose() }
        moloco.screen(AdFormat.REWARDED, "rewarded", "bid-2").let { moloco.showAndClose() }
        moloco.showView(moloco.banner(AdFormat.BANNER, "banner", "bid-3"))
        moloco.showView(moloco.banner(AdFormat.NATIVE, "native", "bid-4"))
        assertEquals(listOf("failed 10", "loaded", "shown", "clicked", "closed", "loaded", "shown", "clicked", "rewarded",
            "closed", "loaded", "shown", "clicked", "loaded", "shown", "clicked"), moloco.events)
    }
}
