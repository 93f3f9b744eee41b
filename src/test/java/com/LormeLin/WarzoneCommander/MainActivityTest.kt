/*
 * Drives the activity through its lifecycle from a VIEW intent and checks that it keeps the
 * opening deep link and counts exactly one session.
 */
package com.LormeLin.WarzoneCommander

import android.content.Intent
import android.net.Uri
import com.velvovik.adapters.settleSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() = settleSdk()

    @Test
    fun launchesThroughItsLifecycleAndReportsTheOpeningDeeplink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("warzone://battle/7"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("warzone://battle/7", activity.openDeeplink)
        assertEquals(1, activity.profile.sessionCount)

        controller.pause().resume()
        // A pause and resume must not count a new session; only the first setup counted one.
        assertEquals(1, activity.profile.sessionCount)
        controller.pause().stop().destroy()
    }
}
