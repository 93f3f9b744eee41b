/*
 * Loads one interstitial through the mediation stack against a local config server. The test
 * checks that the impression record, which already exists once the ad is current, carries the
 * winning price and the converted revenue, and that the ad is held in the shared ad cache. It then
 * checks that the impression listener receives that same record after the ad's own listener is
 * called, and that the loader stores the winning CPM under the interstitial format's index.
 */
package com.velvovik.internal.content

import android.app.Activity
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.content.screen.InterstitialAd2
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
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
class CasLoadedAdTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun recordsTheRevenueOfALoadedAdAndReportsItsImpression() {
        MediationConfigServer().use { server ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            CAS.initialize(activity, "test-bid", server.url)
            val main = AdapterRegistry.findAdapter("test-bid")!!
            awaitSdk { main.isInitialized }
            val content = InterstitialAd2(activity, "test-bid")
            // Impressions are gathered through the public listener, so the test can compare what
            // was reported with content.impression.
            val impressions = ArrayList<CasLoadedAd>()
            content.impressionListener = com.velvovik.sdk.ImpressionListener { impressions += it }
            content.load(AdFormat.INTERSTITIAL)
            awaitSdk { content.currentAd != null }

            val ad = content.currentAd!!
            val record = content.impression!!
            // The waterfall ad at $2.5 won; currency flag 0x200 converts its revenue at 0.9.
            assertEquals(2.5, record.costPerMille, 0.0)
            // Revenue is 2.5 × 0.9 = 2.25.
            assertEquals(2.25, record.revenue, 0.0)
            assertTrue(ServiceLocator.adCache.ads.any { it.ad === ad })

            // The network reports the paid impression.
            ad.listener!!.onAdLoaded(ad)
            awaitSdk { impressions.isNotEmpty() }
            // Comparing against the whole list checks that exactly one record was delivered and
            // that it is the same record built at load time.
            assertEquals(listOf(record), impressions)
            // lastCpm is indexed by AdFormat.index, the same index used for formatManagers.
            assertEquals(2.5, main.loader.lastCpm[AdFormat.INTERSTITIAL.index], 0.0)
        }
    }
}
