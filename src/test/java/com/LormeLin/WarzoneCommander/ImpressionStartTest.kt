/*
 * Robolectric tests of impression reporting. The first shows a banner, an interstitial and a
 * rewarded ad in turn and checks each reports exactly one impression from a configured network
 * with a positive price. The second uses a config with a waterfall banner and a native ad and
 * checks exact prices and a log line.
 */
package com.LormeLin.WarzoneCommander

import android.util.Log
import com.velvovik.adapters.Game
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.idleFor
import com.velvovik.adapters.idleUntil
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.services.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ImpressionStartTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun eachShownAdOfTheAppsNetworksReportsOneImpressionWithItsPrice() {
        val game = Game(RuntimeEnvironment.getApplication().packageName)
        val ads = game.ads
        // Both full-screen ads must be loaded and the banner already counted before anything is
        // shown.
        idleUntil { "Interstitial loaded" in ads.events && "Rewarded loaded" in ads.events && game.events("Banner impression").isNotEmpty() }
        ads.showInterstitial()
        idleUntil { game.events("Interstitial impression").isNotEmpty() }
        // Dismissing the dialog closes the ad; waiting for the closed event keeps the rewarded
        // show from overlapping it.
        ShadowDialog.getLatestDialog().dismiss()
        idleUntil { "Interstitial closed" in ads.events }
        ads.showRewarded()
        idleUntil { game.events("Rewarded impression").isNotEmpty() }
        ShadowDialog.getLatestDialog().dismiss()
        idleUntil { "Rewarded closed" in ads.events }
        // One more idle second lets any late duplicate impression arrive, which single() below
        // would then reject.
        idleFor(1)
        for (format in listOf("Banner", "Interstitial", "Rewarded")) {
            // "<format> impression <network> <revenue>": once, from a network of the config, at its price.
            val impression = game.events("$format impression").single().split(' ')
            assertTrue(impression[2] in listOf("Moloco", "YsoNetwork", "Talmevex", "Ogury"))
            assertTrue(impression[3].toDouble() > 0.0)
        }
    }

    @Test
    fun aWaterfallAdGetsItsConfiguredPriceAndANativeAdReportsOneImpression() {
        // Raised to DEBUG because the final assertion looks for a waterfall log line; finally
        // restores INFO for other tests.
        ServiceLocator.logLevel = Log.DEBUG
        try {
            val game = Game("own-native")
            idleUntil { game.events("Banner impression").isNotEmpty() && game.events("Native impression").isNotEmpty() }
            // Three more idle seconds, then exact one-element lists prove no second impression
            // followed.
            idleFor(3)
            // Ogury reports no price: the banner is paid the config's.
            assertEquals(listOf("Banner impression Ogury 0.4"), game.events("Banner impression"))
            assertEquals(listOf("Native impression Talmevex 2.0"), game.events("Native impression"))
            // The dollar sign is escaped so Kotlin keeps it literal instead of starting a
            // template.
            assertTrue(ShadowLog.getLogs().any { it.msg == "[Banner320x50 > Waterfall] Ogury: Won with \$0.400" })
        } finally {
            ServiceLocator.logLevel = Log.INFO
        }
    }
}
