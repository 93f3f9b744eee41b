/*
 * Checks that the SDK's shared network client sends, on an ordinary GET, the same User-Agent that
 * UserAgentProviderHolder's provider reports.
 */
package com.moloco.sdk.internal.http

import com.moloco.sdk.internal.android_context.initApplicationContext
import com.moloco.sdk.service_locator.PersistenceServices
import com.moloco.sdk.xenoss.sdkdevkit.android.core.UserAgentProviderHolder
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpLambdaDispatcherTest {
    @Test
    fun theSdkClientSendsTheSdkUserAgent() {
        // The application context is set before the network client or the user-agent provider is
        // used.
        initApplicationContext(RuntimeEnvironment.getApplication())
        // One default response is queued before start, so the single GET gets an answer.
        val server = MockWebServer().apply { enqueue(MockResponse()); start() }
        try {
            runBlocking { PersistenceServices.getNetworkClient().get(server.url("/ua").toString()) }

            // Read after the request, so it is compared with the value the client sent.
            val agent = UserAgentProviderHolder.provider.value.userAgent.value
            assertTrue(agent.isNotBlank())
            assertEquals(agent, server.takeRequest().getHeader("User-Agent"))
        } finally {
            // Runs even when an assertion fails, so the port is freed.
            server.shutdown()
        }
    }
}
