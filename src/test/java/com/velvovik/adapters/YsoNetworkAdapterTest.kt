/*
 * Drives the YsoNetwork adapter through an AdapterDriver. It checks the signal built from the
 * package name and a version string, then confirms that loads succeed only when a bid is given.
 */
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
class YsoNetworkAdapterTest {

    @After
    fun forgetApplication() {
        ServiceLocator.contextService.application = null
    }

    @Test
    fun initialisesGivesItsSignalAndLoadsEachFormatOnlyByBid() {
        val yso = AdapterDriver("YsoNetwork", 25)
        assertTrue(yso.init("yso"))
        assertEquals("com.LormeLin.WarzoneCommander|1.2.9", yso.signals())

        // With no bid this rewarded load fails, which produces the leading "failed 0" event.
        yso.screen(AdFormat.REWARDED, "rewarded", null)
        yso.screen(AdFormat.INTERSTITIAL, "inter", "bid-1").let { yso.showAndClose() }
        yso.screen(AdFormat.REWARDED, "rewarded", "bid-2").let { yso.showAndClose() }
        yso.showView(yso.banner(AdFormat.BANNER, "banner", "bid-3"))
        assertEquals(listOf("failed 0", "loaded", "shown", "clicked", "closed", "loaded", "shown", "clicked", "rewarded",
            "closed", "loaded", "shown", "clicked"), yso.events)
        // The last ad carries the same source id, 25, that the driver was built with.
        assertEquals(25, yso.ad!!.sourceId)
    }
}
