/*
 * Checks that a loaded app-open ad is shown when the activity returns to the foreground, and that
 * skipNextAd suppresses exactly one such return.
 */
package com.velvovik.internal.services

import com.velvovik.adapters.Game
import com.velvovik.adapters.idleUntil
import com.velvovik.adapters.settleSdk
import android.app.Dialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AutoShowControllerTest {

    @After
    fun tearDown() = settleSdk()

    @Test
    fun queuedAdShowsOnReturnToTheAppUnlessSkipped() {
        // The controller is shared across tests, so its queue is cleared under its own lock to
        // drop anything an earlier test left.
        synchronized(ServiceLocator.autoShowController.lock) { ServiceLocator.autoShowController.queue.clear() }
        val game = Game("formats-autoshow")
        idleUntil { "AppOpen loaded" in game.ads.events }

        game.manager.skipNextAd()
        game.controller.pause().stop().restart().resume()
        // The skip flag is cleared by the return it suppressed, and no show event follows it.
        idleUntil { !ServiceLocator.autoShowController.skipNextAd }
        assertEquals(listOf("AppOpen loaded"), game.events("AppOpen"))

        game.controller.pause().stop().restart().resume()
        idleUntil { "AppOpen shown AppOpen" in game.ads.events }
        (ShadowDialog.getLatestDialog() as Dialog).dismiss()
        idleUntil { "AppOpen closed" in game.ads.events }
    }
}
