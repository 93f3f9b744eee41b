/*
 * Drives a full SDK start against a local mediation config server and checks each network's
 * initialisation. The main adapter comes up, the "Test" network fails with error code 0 and stays
 * uninitialised, and a network with no adapter is bound to InvalidAdapter with a warning logged.
 * The test then advances the main looper to show that the failed init is tried again after 60
 * seconds. TestAdapter.reset before each test and settleSdk after it keep static SDK state from
 * carrying between tests.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.os.Looper
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.sdk.CAS
import configserver.MediationConfigServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdapterInitializerTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun initializesTheSdkThenEachNetworkRetryingAFailedInitAndReportingAnAbsentAdapter() {
        MediationConfigServer().use { server ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            CAS.initialize(activity, "test-init", server.url)
            val main = AdapterRegistry.findAdapter("test-init")!!
            // The wait covers both outcomes because each is reached asynchronously after
            // initialize returns.
            awaitSdk { AdSource.findByName("Test")?.adapter?.config?.lastError != null && AdSource.findByName("Absent")?.adapter != null }
            assertTrue(main.isInitialized)

            val adapter = AdSource.findByName("Test")!!.adapter as TestAdapter
            assertFalse(adapter.isInitialized)
            assertEquals(0, adapter.config.lastError!!.code)
            assertSame(InvalidAdapter, AdSource.findByName("Absent")!!.adapter)
            // The warning is matched by its text among the entries logged under the "CAS.AI" tag.
            assertTrue(ShadowLog.getLogsForTag("CAS.AI").any { "requires integration of Absent" in it.msg })

            // Code 0 is tried again after 60 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
            assertFalse(adapter.isInitialized)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            awaitSdk { adapter.isInitialized }
        }
    }
}
