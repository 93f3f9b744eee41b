package com.velvovik.adapters

import com.talmevex.adsdk.Talmevex
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.sdk.AdFormat
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TalmevexAdapterTest {

    /** The SDK as on a fresh start, whatever a start of the app did with it before. */
    @Before
    fun freshSdk() {
        Talmevex.context = null
        Talmevex.bidNotices.clear()
    }

    @After
    fun forgetApplication() {
        ServiceLocator.contextService.application = null
        privacy(0, 0, null)
    }

    private fun privacy(consent: Int, ccpa: Int, underAge: Boolean?) {
        ServiceLocator.privacy.gdprStatus = consent
        ServiceLocator.privacy.ccpaStatus = ccpa
        ServiceLocator.consentState.ageRestricted = underAge
    }

    @Test
    fun loadsByWaterfallAndByBidWithWinAndLossNotices() {
        val talmevex = AdapterDriver("Talmevex", 31)
        privacy(1, 1, false)
        assertTrue(talmevex.init("talmevex-app"))
        // GDPR consent given; CCPA opted out of sale, so selling is not allowed.
        assertEquals(listOf(true, false), listOf(Talmevex.gdpr, Talmevex.ccpa))

        talmevex.screen(AdFormat.INTERSTITIAL, "inter", null).let { talmevex.showAndClose() }
        talmevex.screen(AdFormat.REWARDED, "rewarded", null).let { talmevex.showAndClose() }
        talmevex.showView(talmevex.banner(AdFormat.BANNER, "banner", null))
        talmevex.showView(talmevex.banner(AdFormat.NATIVE, "native", null))
        // A native ad is shown once when rendered into its view and once more when the SDK counts its impression.
        assertEquals(listOf("loaded", "opened", "shown", "clicked", "closed", "loaded", "opened", "shown", "clicked",
            "rewarded", "closed", "loaded", "shown", "clicked", "loaded", "shown", "shown", "clicked"), talmevex.events)

        // Bids: the first wins against AppLovin's price and is delivered, the second loses to it.
        AdSource.register(AdSource(5, 5, "AppLovin", null, null))
        talmevex.events.clear()
        val won = talmevex.load(BidRequestBuilder(AdFormat.REWARDED, "test"), "bid-rewarded", null).let { talmevex.ad as BiddableAd }
        val lost = talmevex.load(BidRequestBuilder(AdFormat.INTERSTITIAL, "test"), "bid-inter", null).let { talmevex.ad as BiddableAd }
        assertEquals(1, won.revenuePrecision)
        won.notifyWon(FullScreenRequest(AdFormat.REWARDED, "test").also { it.setListener(talmevex) }, 1.5, 5)
        talmevex.showAndClose()
        lost.notifyLoss(102, 5, 2.0)
        assertEquals(listOf("loaded", "loaded", "loaded", "opened", "shown", "clicked", "rewarded", "closed"), talmevex.events)
        assertEquals(listOf("win:1.5:AppLovin", "loss:2.0:AppLovin:102"), Talmevex.bidNotices)
    }

    @Test
    fun ageRestrictedUserBlocksInitUnderCoppa() {
        val talmevex = AdapterDriver("Talmevex", 31)
        privacy(1, 0, true)
        assertFalse(talmevex.init("talmevex-app"))
        assertEquals(2, talmevex.adapter.config.lastError!!.code)
    }
}
