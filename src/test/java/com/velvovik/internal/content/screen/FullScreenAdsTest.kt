/*
 * Covers full-screen ads in a test game through FormatsAdapter. The tests close FormatsAdapter's
 * static shown ad by hand, and its loads list records each requested unit id. Interstitials must
 * keep AdConfig.interstitialInterval after a show. Rewarded ads must grant the reward only when
 * the closing ad earned it. A rewarded show with no rewarded fill falls back to the interstitial
 * unit.
 */
package com.velvovik.internal.content.screen

import com.velvovik.adapters.FormatsAdapter
import com.velvovik.adapters.Game
import com.velvovik.adapters.idleFor
import com.velvovik.adapters.idleUntil
import com.velvovik.adapters.settleSdk
import config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {

    @After
    fun tearDown() = settleSdk()

    @Test
    fun interstitialShowsClosesReloadsAndKeepsItsMinimumInterval() {
        // This is a global setting, so the finally block puts it back to 0 and later tests are not
        // held by the interval.
        AdConfig.interstitialInterval = 60
        try {
            val game = Game("formats-inter")
            idleUntil { "Interstitial loaded" in game.ads.events }
            game.ads.showInterstitial()
            idleUntil { game.events("Interstitial impression").isNotEmpty() }
            // The load count is taken before the close, so the wait below can spot exactly one new
            // request for this unit.
            val loads = FormatsAdapter.loads.count { it == "fmt-inter" }
            FormatsAdapter.shown!!.close(false)
            // Loaded again at once, reported loaded once the minimum interval has passed.
            idleUntil { FormatsAdapter.loads.count { it == "fmt-inter" } == loads + 1 }
            game.ads.showInterstitial()
            // A show inside the 60 s window fails with code 11, even though a new ad was already
            // requested.
            idleUntil { "Interstitial not shown: 11" in game.ads.events }
            // Once the interval has passed, the held load is reported, giving the second
            // "Interstitial loaded" event.
            idleFor(60)
            idleUntil { game.events("Interstitial loaded").size == 2 }
            // The single "loaded" event after "not shown: 11" proves the reload was not reported
            // during the interval.
            assertEquals(
                listOf("Interstitial loaded", "Interstitial shown Interstitial", "Interstitial impression Formats 5.0",
                    "Interstitial closed", "Interstitial not shown: 11", "Interstitial loaded"),
                game.events("Interstitial")
            )
        } finally {
            AdConfig.interstitialInterval = 0
        }
    }

    @Test
    fun rewardedGrantsItsRewardOnCloseOnlyForTheShowThatEarnedIt() {
        val game = Game("formats-reward")
        idleUntil { "Rewarded loaded" in game.ads.events }
        game.ads.showRewarded()
        idleUntil { FormatsAdapter.shown != null }
        val first = FormatsAdapter.shown!!
        // close(true) closes the ad with the network's reward, and the reward event is recorded
        // before the close event.
        first.close(true)
        idleUntil { "Rewarded closed" in game.ads.events }
        assertEquals(listOf("Reward earned", "Rewarded closed"), game.ads.events.takeLast(2))

        // The next ad closes without its network's reward: nothing is earned.
        idleUntil { game.events("Rewarded loaded").size == 2 }
        game.ads.showRewarded()
        // The wait compares object identity, because shown may still refer to the first ad until
        // the new one is shown.
        idleUntil { FormatsAdapter.shown !== first }
        FormatsAdapter.shown!!.close(false)
        idleUntil { game.events("Rewarded closed").size == 2 }
        // There is still one reward in total: the close(false) of the second ad added none.
        assertEquals(1, game.events("Reward earned").size)
    }

    @Test
    fun rewardedWithoutFillShowsAnInterstitialInItsPlace() {
        val game = Game("formats-nofill")
        idleUntil { "Rewarded loaded" in game.ads.events }
        game.ads.showRewarded()
        idleUntil { FormatsAdapter.shown != null }
        // The ad shown is the interstitial unit, even though showRewarded was called after
        // "Rewarded loaded" was reported.
        assertEquals("fmt-inter", FormatsAdapter.shown!!.unitId)
        FormatsAdapter.shown!!.close(false)
        idleUntil { "Rewarded closed" in game.ads.events }
    }
}
