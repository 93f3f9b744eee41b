package com.velvovik.internal.mediation

import android.app.Activity
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.sdk.CAS
import configserver.MediationConfigServer
import org.junit.Assert.assertEquals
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
    fun mutesAndUnmutesEveryInitializedAdapter() {
        MediationConfigServer().use { server ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            CAS.initialize(activity, "test-bid", server.url)
            awaitSdk { AdSource.findByName("Test")?.adapter?.isInitialized == true && AdSource.findByName("Absent")?.adapter != null }
            val adapter = AdSource.findByName("Test")!!.adapter as TestAdapter

            MuteSoundUpdater(true).run()
            assertEquals(true, adapter.muted)
            MuteSoundUpdater(false).run()
            assertEquals(false, adapter.muted)
        }
    }
}
