/*
 * Runs a test game from the shared helpers on two formats drawn with native layouts. The native
 * test checks the rendered text assets and the hidden icon, and that exactly one impression is
 * reported once the ad has been visible over time. The app-open test finds the dialog's header row
 * by walking its view tree. It checks that the header's trailing arrow stays disabled until a
 * delay has passed, and that a click on the header closes the screen. idleFor and idleUntil
 * advance the main looper.
 */
package com.velvovik.internal.content.nativead

import com.velvovik.adapters.Game
import com.velvovik.adapters.idleFor
import com.velvovik.adapters.idleUntil
import com.velvovik.adapters.settleSdk
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {

    @After
    fun tearDown() = settleSdk()

    @Test
    fun nativeAdRendersItsAssetsAndReportsOneImpressionWhenVisible() {
        val game = Game("formats-native")
        idleUntil { "Native loaded" in game.ads.events }
        val view = game.ads.nativeView
        assertEquals("Warzone Commander", view.headlineView!!.text)
        assertEquals("Play", view.callToActionView!!.text)
        // The icon view exists but is GONE for this ad.
        assertEquals(View.GONE, view.iconView!!.visibility)
        // Time is advanced in two steps on purpose, so a repeated visibility check would show up
        // as a second impression.
        idleFor(1)
        idleFor(2)
        // Comparing the whole list, rather than checking that it contains the event, is what
        // proves only one impression was reported.
        assertEquals(listOf("Native impression Formats 2.0"), game.events("Native impression"))
    }

    @Test
    fun appOpenScreenOpensOverTheActivityEnablesItsHeaderArrowAfterTheDelayAndCloses() {
        val game = Game("formats-appopen")
        idleUntil { "AppOpen loaded" in game.ads.events }
        game.ads.appOpen.showAd(game.controller.get(), false)
        idleUntil { "AppOpen shown AppOpen" in game.ads.events }
        val screen = ShadowDialog.getLatestDialog() as NativeLayoutAd
        // The header is found by its shape: a horizontal LinearLayout whose last child is an
        // ImageView.
        val header = views(screen.window!!.decorView).filterIsInstance<LinearLayout>()
            .first { it.orientation == LinearLayout.HORIZONTAL && it.getChildAt(it.childCount - 1) is ImageView }
        val arrow = header.getChildAt(header.childCount - 1) as ImageView
        assertFalse(arrow.isEnabled)

        idleFor(3)
        assertTrue(arrow.isEnabled)
        // The click goes to the whole header row, not to the arrow view.
        header.performClick()
        idleUntil { "AppOpen closed" in game.ads.events }
        assertFalse(screen.isShowing)
    }

    /**
     * Returns a view and all its descendants depth-first, each parent before its children; a view
     * that is not a ViewGroup yields a list holding only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
