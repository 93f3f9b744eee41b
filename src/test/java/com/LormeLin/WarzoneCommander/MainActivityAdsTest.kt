/*
 * Robolectric test that starts the activity against a local config server whose config names a
 * local bidding exchange. It checks that the SDK and all four networks initialise from a single
 * config request, then loads an interstitial and prints whether one arrived, with no assertion on
 * that outcome.
 */
package com.LormeLin.WarzoneCommander

import android.content.Intent
import bidexchange.BiddingExchangeServer
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.content.screen.InterstitialAd2
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.mediation.ConsentHelper
import com.velvovik.sdk.AdFormat
import configserver.MediationConfigServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityAdsTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun startInitializesTheSdkAndItsNetworksThenAnInterstitialAuctionEnds() {
        // The bidding exchange bids for the Moloco and YsoNetwork interstitials; the config names it as their endpoint.
        val exchange = BiddingExchangeServer(mapOf("wzc-moloco-inter" to 9.5, "wzc-yso-inter" to 9.2))
        // use closes the config server at the block's end; the exchange is closed separately after
        // it.
        MediationConfigServer(exchange.url).use { server ->
            val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_CONFIG_URL, server.url)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val main = AdapterRegistry.findAdapter(activity.packageName)!!
            val networks = listOf("Moloco", "YsoNetwork", "Talmevex", "Ogury")
            awaitSdk { main.isInitialized && networks.all { AdSource.findByName(it)!!.adapter?.isInitialized == true } }
            // Exactly one config fetch, even though the SDK and four networks initialised.
            assertEquals(1, server.requests)

            // The activity's ads object is cast to reach loaderA, which is expected to be the
            // interstitial loader.
            val interstitial = (activity.ads as ConsentHelper).loaderA as InterstitialAd2
            interstitial.load(AdFormat.INTERSTITIAL)
            // Ends on either a loaded ad or loading stopping, so a failed auction also ends the
            // wait.
            awaitSdk { interstitial.currentAd != null || !interstitial.loading }
            println("Interstitial: ${interstitial.currentAd?.let { "loaded from ${it.sourceName} ${it.unitId}" } ?: "failed"}")
        }
        exchange.close()
    }
}
