/*
 * Starts CAS with the id "test-bid" against the config server to exercise the bidding unit of the
 * interstitial format with the Test network. The unit first collects signals, then requests a bid.
 * The test checks how the bid's missing price is replaced and what the unit keeps afterwards. The
 * config server is closed by use when the test ends.
 */
package com.velvovik.internal.bidding

import ads.AdError2
import android.app.Activity
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.mediation.api.SignalData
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
class BiddingAdUnitTest {

    /**
     * Clears registered adapters and sources, so this start initialises its networks anew.
     */
    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun collectsSignalsThenFetchesABidWhoseHiddenPriceTakesTheConfiguredOne() {
        MediationConfigServer().use { server ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            CAS.initialize(activity, "test-bid", server.url)
            val main = AdapterRegistry.findAdapter("test-bid")!!
            // awaitSdk idles the main looper until the main adapter reports it is initialised, and
            // fails after about 5 s.
            awaitSdk { main.isInitialized }
            // Takes the first unit of the interstitial bidding group, which the config for
            // "test-bid" is expected to provide.
            val unit = main.formatManagers[AdFormat.INTERSTITIAL.index]!!.biddingGroup.units[0] as BiddingAdUnit

            var signals: String? = null
            unit.request.setSignalCallback(object : SignalData {
                override fun onSuccess(json: String) { signals = json }
                override fun onFailure(error: AdError2) {}
            })
            // Initialising the adapter leads TestAdapter to report "signals of <app id>" through
            // the callback, so the expected value means the network's app id is "t".
            unit.request.initAdapter()
            awaitSdk { signals != null }
            assertEquals("signals of t", signals)

            // The auction is requested with a floor of 0.0.
            unit.requestBid(FullScreenRequest(AdFormat.INTERSTITIAL, "test-bid"), "auction", 0.0)
            awaitSdk { unit.checkExpired() }
            // The bid came without a price: the configured price of the network's "Bid" unit applies.
            assertEquals(1.25, unit.request.costPerMille, 0.0)
            // The ad is expected to report a revenue precision of 3.
            assertEquals(3, unit.ad!!.revenuePrecision)
            // TestBid answers "bid of <unit id>", so this value means the network's bid unit id is
            // "bidH".
            assertEquals("bid of bidH", unit.request.bidResponse)
            assertTrue(unit.expireTime > 0)
        }
    }
}
