/*
 * Checks that AdapterLoader keeps the last config it fetched for a CAS id and uses it when its url
 * no longer answers. A different id has nothing kept, so its load returns false.
 */
package com.velvovik.internal.main

import com.velvovik.internal.services.ServiceLocator
import configserver.MediationConfigServer
import com.velvovik.adapters.settleSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterLoaderTest {

    @After
    fun tearDown() = settleSdk()

    @Test
    fun usesTheKeptConfigWhenTheServerCannotBeReached() {
        ServiceLocator.activityTracker.application = RuntimeEnvironment.getApplication()
        val url = MediationConfigServer().use { server ->
            assertTrue(AdapterLoader("test-bid").apply { url = server.url }.load())
            // Only the url leaves the use block, so the server is already shut when the next
            // loaders run.
            server.url
        }
        val loader = AdapterLoader("test-bid").apply { this.url = url }
        assertTrue(loader.load())
        // The kept config is used whole, with all three of its sources.
        assertEquals(3, loader.config.sources.size)
        // Nothing kept for another CAS id.
        assertFalse(AdapterLoader("test-other").apply { this.url = url }.load())
    }
}
