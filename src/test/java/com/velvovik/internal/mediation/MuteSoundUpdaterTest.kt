/*
 * Checks that changing AdConfig.muteAdSounds after start-up reaches the initialised test network
 * in both directions, setting its muted flag to true and then to false. The update must also run
 * with the "Absent" source present, whose adapter is never initialised.
 */
package com.velvovik.internal.mediation

import com.LormeLin.WarzoneCommander.MainActivity
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.sdk.CAS
import config.AdConfig
import configserver.MediationConfigServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MuteSoundUpdaterTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun theGamesMuteSettingReachesEveryInitializedAdapter() {
        MediationConfigServer().use { server ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The game's SDK is up; a test network hears the setting, "Absent" is never initialised.
            CAS.initialize(activity, "test-bid", server.url)
            // Both conditions must hold, so the mute changes are made only after every source has
            // been resolved.
            awaitSdk { AdSource.findByName("Test")?.adapter?.isInitialized == true && AdSource.findByName("Absent")?.adapter != null }
            val adapter = AdSource.findByName("Test")!!.adapter as TestAdapter

            AdConfig.muteAdSounds = true
            // The setting reaches the adapter asynchronously, so the test waits rather than
            // checking right after the assignment.
            awaitSdk { adapter.muted == true }
            AdConfig.muteAdSounds = false
            awaitSdk { adapter.muted == false }
        }
    }
}
