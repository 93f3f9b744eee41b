/*
 * Drives the Moloco adapter through an AdapterDriver under Robolectric. It sets the shared privacy
 * state in ServiceLocator, initialises the adapter and checks the signals string it builds. It
 * then loads and shows each format and compares the driver's recorded events in order. The @After
 * hook clears the application held by ServiceLocator, so a later test does not inherit it.
 */
package com.velvovik.adapters

import ads.AdSize2
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdSize
import com.velvovik.internal.content.banner.BannerRequest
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
        // These privacy values set up the "true|null|true" tail of the expected signals, which
        // follows the app key, "CAS" and the package name.
        ServiceLocator.privacy.gdprStatus = 1
        ServiceLocator.privacy.ccpaStatus = 1
        ServiceLocator.consentState.ageRestricted = null
        assertTrue(moloco.init("moloco-app-key"))
        assertEquals("moloco-app-key|CAS|com.LormeLin.WarzoneCommander|true|null|true", moloco.signals())

        // This load has no bid, and it produces the leading "failed 10" event, because this
        // adapter loads only by bid.
        moloco.screen(AdFormat.INTERSTITIAL, "inter", null)
        // showAndClose shows the ad just loaded and closes it, adding shown, clicked and closed
        // after loaded.
        moloco.screen(AdFormat.INTERSTITIAL, "inter", "bid-1").let { moloco.showAndClose() }
        // For a rewarded ad, "rewarded" is recorded between clicked and closed.
        moloco.screen(AdFormat.REWARDED, "rewarded", "bid-2").let { moloco.showAndClose() }
        moloco.showView(moloco.banner(AdFormat.BANNER, "banner", "bid-3"))
        moloco.showView(moloco.banner(AdFormat.NATIVE, "native", "bid-4"))
        // A native ad is shown once when rendered into its view and once more when the SDK counts its impression.
        assertEquals(listOf("failed 10", "loaded", "shown", "clicked", "closed", "loaded", "shown", "clicked", "rewarded",
            "closed", "loaded", "shown", "clicked", "loaded", "shown", "shown", "clicked"), moloco.events)
    }

    @Test
    fun adaptiveBannerOfNoStandardSizeLoadsAtItsWidth() {
        val moloco = AdapterDriver("Moloco", 27)
        assertTrue(moloco.init("moloco-app-key"))
        // 300x50 adaptive is not a standard size, so the Moloco Banner is expected to carry an
        // AnchoredAdaptive size that keeps the requested width of 300.
        val request = moloco.load(BannerRequest(AdFormat.BANNER, "test").apply { setSize(AdSize2.adaptive(300, 50)) }, "banner", "bid")
        val size = (moloco.showView(request) as Banner).size
        assertEquals(300, (size as BannerAdSize.AnchoredAdaptive).width)
    }
}
