/*
 * Exercises HttpCallTask against a MockWebServer on the loopback address, with
 * ServiceLocator.network.isOnline set to steer how a failure is handled. The call completes off
 * the test thread while its retry is posted to the main looper. Each test therefore polls in real
 * time for the async step and then advances looper time to release the retry. One test checks that
 * the retry waits its back-off and that completion fires once; the other checks that an offline
 * failure waits for the network and leaves the back-off unchanged.
 */
package com.velvovik.internal.http

import android.os.Looper
import com.velvovik.internal.services.ServiceLocator
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class HttpCallTaskTest {

    /**
     * Port 0 picks a free port, and each test instance gets its own server, which stop shuts down.
     */
    private val server = MockWebServer().apply { start(java.net.InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() = server.shutdown()

    @Test
    fun failedCallIsRetriedAfterItsBackOffAndSuccessIsDeliveredOnce() {
        // Two dropped connections: the interceptor's one retry fails too, so the call fails.
        repeat(2) { server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)) }
        server.enqueue(MockResponse().setBody("ok"))
        val completions = AtomicInteger()
        val done = CountDownLatch(1)
        val task = HttpCallTask(server.url("/track").toString()) { completions.incrementAndGet(); done.countDown() }
        ServiceLocator.network.isOnline = true

        task.run()
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the failed call has posted its retry to the looper, with a limit of 10 s of
        // real time.
        while (looper.nextScheduledTaskTime == Duration.ZERO && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(2, server.requestCount)
        // retryDelayMs already reads 8000 here, while the queued retry fires after 2000 ms.
        assertEquals(8000, task.retryDelayMs)

        // After 1999 ms the retry is still pending; the next millisecond releases it.
        looper.idleFor(Duration.ofMillis(1999))
        assertEquals(2, server.requestCount)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(true, done.await(10, TimeUnit.SECONDS))
        // The pause gives the call time to settle before the looper runs again, so a second
        // completion would be counted at the check below.
        Thread.sleep(100)
        looper.idleFor(Duration.ofSeconds(10))
        // The count is 3: the two dropped connections of the first attempt plus the successful
        // retry.
        assertEquals(3, server.requestCount)
        assertEquals(1, completions.get())
    }

    @Test
    fun offlineFailureWaitsForTheNetworkWithoutUsingARetry() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("ok"))
        val done = CountDownLatch(1)
        val network = ServiceLocator.network
        network.isOnline = false
        val task = HttpCallTask(server.url("/track").toString()) { done.countDown() }

        task.run()
        val deadline = System.currentTimeMillis() + 10_000
        // Waits in real time until the task has set requestBuilder, then lets the first attempt
        // finish before looper time is moved.
        while (task.requestBuilder == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(100)
        val looper = shadowOf(Looper.getMainLooper())
        // Five simulated minutes pass offline and bring no new request.
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals(2, server.requestCount)

        network.isOnline = true
        // Going online and running only the tasks already due is enough to release the call.
        looper.idle()
        assertEquals(true, done.await(10, TimeUnit.SECONDS))
        // The back-off is still 2000 ms, not the 8000 ms seen after a counted failure in the first
        // test.
        assertEquals(2000, task.retryDelayMs)
    }
}
