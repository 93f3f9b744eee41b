/*
 * Robolectric test of server-side bidding against a local exchange. The exchange bids on six
 * units, the best bid per format wins, and the exchange receives win, loss and billing notices. It
 * then stops the exchange, shows both full-screen ads and checks that the reloaded interstitial is
 * won by a client-side bid, and that only the shown banner is billed.
 */
package com.LormeLin.WarzoneCommander

import android.content.Intent
import bidexchange.BiddingExchangeServer
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.idleUntil
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.services.ServiceLocator
import configserver.MediationConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class ServerBiddingStartTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun molocoAndYsoNetworkWinWhereTheirBidIsBestAndTheAuctionGoesOnWithoutTheExchange() {
        // Talmevex bids 8.98, 8.45 and 2.02 on the client.
        val exchange = BiddingExchangeServer(mapOf("wzc-moloco-inter" to 9.5, "wzc-yso-inter" to 9.2,
            "wzc-moloco-reward" to 8.7, "wzc-yso-reward" to 9.0, "wzc-moloco-banner" to 2.4, "wzc-yso-banner" to 2.5))
        MediationConfigServer(exchange.url).use { config ->
            ServiceLocator.activityTracker.application = RuntimeEnvironment.getApplication()
            val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_CONFIG_URL, config.url)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "handleAppVisibility",
                ClassParameter.from(Boolean::class.javaPrimitiveType, true))
            ServiceLocator.network.isOnline = true
            val ads = activity.gameAds
            // Three wins, three losses and the billing notice of the banner shown on loading.
            idleUntil { listOf("Interstitial loaded", "Rewarded loaded", "Banner loaded").all { it in ads.events } && exchange.notices.size == 7 }
            // Interstitial 9.5 beats 9.2 and the client's 8.98; rewarded 9.0 beats 8.7 and 8.45;
            // banner 2.5 beats 2.4 and 2.02.
            assertEquals(listOf("Moloco", "YsoNetwork", "YsoNetwork"),
                listOf(ads.interstitial, ads.rewarded, ads.banner.content).map { it.impression?.sourceName })
            // Each notice carries the winning price, so a loser reports the winner's bid, e.g. the
            // losing 2.4 banner bid shows 2.500.
            assertEquals(listOf("loss wzc-moloco-banner 2.500", "loss wzc-moloco-reward 9.000", "loss wzc-yso-inter 9.500",
                "win wzc-moloco-inter 9.500", "win wzc-yso-banner 2.500", "win wzc-yso-reward 9.000"),
                exchange.notices.filter { !it.startsWith("bill") }.map { n -> n.substringBefore('&').replace(" unit=", " ") + " " + n.substringAfter("price=").take(5) }.sorted())

            // Closing the exchange before the shows means the reloads after them can rely only on
            // client-side bids.
            exchange.close()
            ads.showInterstitial()
            idleUntil { "Interstitial shown Interstitial" in ads.events }
            ShadowDialog.getLatestDialog().dismiss()
            idleUntil { "Interstitial closed" in ads.events }
            ads.showRewarded()
            idleUntil { "Rewarded shown Rewarded" in ads.events }
            ShadowDialog.getLatestDialog().dismiss()
            idleUntil { "Rewarded closed" in ads.events }
            // Loaded again without the exchange: the client-side bid wins.
            idleUntil { ads.events.count { it == "Interstitial loaded" } == 2 }
            // Without exchange bids, the client-side 8.98 wins the second interstitial.
            assertEquals("Talmevex", ads.interstitial.impression?.sourceName)
            // From the show on: the rewarded impression at its 9.0 bid, then the reward, then the
            // close.
            assertEquals(listOf("Rewarded shown Rewarded", "Rewarded impression YsoNetwork 9.0", "Reward earned", "Rewarded closed"),
                ads.events.filter { it.startsWith("Reward") }.dropWhile { it != "Rewarded shown Rewarded" }.take(4))
            // The billing notice follows the shown banner's impression (the exchange was stopped before the others).
            assertEquals(listOf("bill unit=wzc-yso-banner"), exchange.notices.filter { it.startsWith("bill") }.map { it.substringBefore('&') })
        }
    }
}
