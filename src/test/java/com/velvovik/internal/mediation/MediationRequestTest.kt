package com.velvovik.internal.mediation

import android.app.Activity
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.bidding.BidAdBase
import com.velvovik.internal.content.screen.InterstitialAd2
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.CAS
import configserver.MediationConfigServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediationRequestTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun bidWinsTheAuctionAfterTheWaterfallTriedTheUnitAfterAFailedOne() {
        MediationConfigServer().use { server ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            CAS.initialize(activity, "test-auction", server.url)
            val main = AdapterRegistry.findAdapter("test-auction")!!
            awaitSdk { main.isInitialized }
            val content = InterstitialAd2(activity, "test-auction")
            content.load(AdFormat.INTERSTITIAL)
            awaitSdk { content.currentAd != null }

            val auction = main.formatManagers[AdFormat.INTERSTITIAL.index]!!
            val (bidA, bidB) = auction.biddingGroup.units.map { it as BidAdBase }
            val (failed, next) = auction.placeChain.units
            // The failed unit is marked with its error; the next one was loaded (it ties with the bid).
            assertEquals(3, failed.error!!.code)
            assertTrue(next.isAvailable)
            // Bidding wins the tie: the winner's win notice carries the clearing price, the other bid
            // keeps the winner's price for its loss notice.
            assertEquals("bidA", content.currentAd!!.unitId)
            assertEquals(listOf("win bidA 2.5"), TestAdapter.notices)
            assertEquals(2.5, bidB.bidPrice, 0.0)
            assertEquals(bidA.sourceId, bidB.winnerSource)
        }
    }
}
