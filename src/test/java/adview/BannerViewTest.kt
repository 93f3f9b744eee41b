/*
 * Robolectric test of a banner in a game view. It waits for the banner to load and report one
 * impression, then checks that a refresh reloads its unit once while visible and not at all once
 * hidden.
 */
package adview

import com.velvovik.adapters.FormatsAdapter
import com.velvovik.adapters.Game
import com.velvovik.adapters.idleFor
import com.velvovik.adapters.idleUntil
import com.velvovik.adapters.settleSdk
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerViewTest {

    @After
    fun tearDown() = settleSdk()

    @Test
    fun bannerInTheGameViewLoadsShowsItsAdAndRefreshesWhileVisible() {
        val game = Game("formats-banner")
        val banner = game.ads.banner
        idleUntil { banner.isLoaded }
        // Attached, the banner is shown: one impression at the config's price.
        idleUntil { game.events("Banner").size == 2 }
        assertEquals(listOf("Banner loaded", "Banner impression Formats 0.5"), game.events("Banner"))
        assertEquals(View.VISIBLE, banner.getChildAt(0).visibility)
        // Counts every load request for the banner's unit, so it can be sampled before and after
        // each phase.
        val loads = { FormatsAdapter.loads.count { it == "fmt-banner" } }
        val first = loads()

        // The config's refresh interval is 2 s.
        idleFor(3)
        idleUntil { loads() == first + 1 }
        // Four events: the refresh adds a second load and a second impression.
        idleUntil { game.events("Banner").size == 4 }

        // Hidden for five idle steps, more than two refresh intervals, yet the count must stay at
        // first + 1.
        banner.visibility = View.GONE
        idleFor(5)
        assertEquals(first + 1, loads())
    }
}
