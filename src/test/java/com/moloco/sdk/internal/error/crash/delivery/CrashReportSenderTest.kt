/*
 * Tests the repository that uploads one stored crash report to a MockWebServer and turns each HTTP
 * result into a DeliveryOutcome and a change to the stored row. Each test first stores a crash
 * through the crash-reporting service with storeSdkCrash, then calls saveReport for that row, or
 * loadReport for rows inserted directly. The Room database and the config service outlive a test,
 * so setUp empties the crash table before each one. The online and storeSdkCrash helpers are also
 * used by the other crash-delivery and service tests.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.moloco.sdk.InitConfig
import com.moloco.sdk.internal.android_context.initApplicationContext
import com.moloco.sdk.internal.configs.CrashReportingConfig
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity
import com.moloco.sdk.service_locator.ConfigServices
import com.moloco.sdk.service_locator.CrashReportingServices
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/** Puts the device online, as NetworkStatusProvider and WorkManager's network constraint (validated) ask it. */
internal fun online() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // The capabilities are attached to the current active network, so a check of the active
    // network sees both INTERNET and VALIDATED.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Stores one SDK crash through the crash-reporting service, reported to [url]; gives its row id. */
internal fun storeSdkCrash(url: String, flags: Map<String, String>): Long {
    val context = RuntimeEnvironment.getApplication()
    initApplicationContext(context)
    // The init-scan flag is added on top of the caller's flags, and it overrides a key of the same
    // name because the right-hand pair wins in a map plus.
    ConfigServices.getConfigService().setConfig(InitConfig(flags + ("CrashReportingInitScanDeliveryDisabled" to "")))
    val service = CrashReportingServices.createService(context)
    // enable is a suspending call, so it runs in runBlocking before any crash is recorded.
    runBlocking { service.enable(CrashReportingConfig(true, url)) }
    // The stack trace is reduced to one frame in an SDK publisher class, so the crash is treated
    // as an SDK crash; a crash from an app class is passed on but not stored.
    service.recordCrash(RuntimeException("boom").apply { stackTrace = arrayOf(StackTraceElement("com.moloco.sdk.publisher.Banner", "load", "Banner.kt", 7)) })
    // The new row's id is taken as the last row that findAll returns, so this relies on the new
    // crash being listed last.
    return runBlocking { CrashReportDb.getDatabase(context).crashReportDao().findAll() }.last().id
}

/**
 * Each test stores one crash, queues one response and checks the outcome and what remains of the
 * row.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportSenderTest {
    private val server = MockWebServer()
    /**
     * A getter, so each use asks getDatabase again for the DAO.
     */
    private val dao get() = CrashReportDb.getDatabase(RuntimeEnvironment.getApplication()).crashReportDao()

    @Before
    fun setUp() {
        // Rows left by other tests would change what findAll returns, and with it the row id that
        // storeSdkCrash reports.
        runBlocking { dao.findAll().forEach { dao.deleteById(it.id) } }
        server.start()
        online()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Disabling WorkManager delivery keeps a worker from uploading the report before the test
     * sends it itself.
     */
    private fun store() = storeSdkCrash(server.url("/api/1/envelope/").toString(), mapOf("CrashReportingWmDeliveryDisabled" to ""))

    private fun send(rowId: Long, status: MockResponse): DeliveryOutcome {
        // The response is queued before the upload, because MockWebServer answers requests in the
        // order their responses were queued.
        server.enqueue(status)
        return runBlocking { buildDeliveryRepository(RuntimeEnvironment.getApplication()).saveReport(rowId, "test") }
    }

    @Test
    fun aStoredReportIsUploadedAsAGzipEnvelopeAndDeletedOn2xx() {
        val rowId = store()
        val row = runBlocking { dao.findById(rowId) }!!

        val outcome = send(rowId, MockResponse().setResponseCode(200))

        // Waits up to ten seconds for the upload; the !! fails the test if no request came in.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("gzip", request.getHeader("Content-Encoding"))
        assertEquals("application/x-sentry-envelope", request.getHeader("Content-Type"))
        // The gzip body is decompressed and split into three lines: envelope header, item header
        // and event payload.
        val lines = String(GZIPInputStream(request.body.inputStream()).readBytes()).split("\n")
        assertEquals(row.eventId, JSONObject(lines[0]).getString("event_id"))
        assertEquals("event", JSONObject(lines[1]).getString("type"))
        // The item header's length is the payload's size in UTF-8 bytes, not in characters.
        assertEquals(lines[2].toByteArray().size, JSONObject(lines[1]).getInt("length"))
        assertEquals(row.eventId, JSONObject(lines[2]).getString("event_id"))
        assertTrue(outcome is DeliveryOutcome.Delivered)
        assertEquals(null, runBlocking { dao.findById(rowId) })
    }

    @Test
    fun a5xxKeepsTheReportAndCountsTheAttempt() {
        val rowId = store()

        val outcome = send(rowId, MockResponse().setResponseCode(503))

        assertTrue(outcome is DeliveryOutcome.Deferred)
        // A 503 keeps the row and raises its attempt count from 0 to 1.
        assertEquals(1, runBlocking { dao.findById(rowId) }!!.attemptCount)
    }

    @Test
    fun a429KeepsTheReportUntilRetryAfter() {
        val rowId = store()
        val before = System.currentTimeMillis()

        val outcome = send(rowId, MockResponse().setResponseCode(429).addHeader("Retry-After", "30"))

        // Retry-After is given in seconds, so 30 means at least before + 30_000 ms; the same
        // instant is stored as the row's notBeforeMs.
        val notBefore = (outcome as DeliveryOutcome.Deferred).nextAttemptAt!!
        assertTrue(notBefore >= before + 30_000)
        assertEquals(notBefore, runBlocking { dao.findById(rowId) }!!.notBeforeMs)
    }

    @Test
    fun anOther4xxDropsTheReport() {
        val rowId = store()

        val outcome = send(rowId, MockResponse().setResponseCode(400))

        assertEquals("api_error", (outcome as DeliveryOutcome.Dropped).reason)
        assertEquals(null, runBlocking { dao.findById(rowId) })
    }

    @Test
    fun overTriedAndExpiredReportsAreDroppedUnsent() {
        val url = server.url("/api/1/envelope/").toString()
        val now = System.currentTimeMillis()
        // Inserts rows directly, so their attempt count and age can be chosen; createdAt fills
        // both timestamp fields.
        fun row(eventId: String, attempts: Int, createdAt: Long) =
            dao.insert(CrashReportEntity(0, eventId, "{}", "", url, createdAt, attempts, 0, createdAt))
        // Ten attempts is enough for the row to be dropped as "max_attempts".
        row("tried", attempts = 10, createdAt = now)
        // 2 × 86_400_000 ms is two days, past the one-day TTL set below, so this row is dropped as
        // "expired".
        row("old", attempts = 0, createdAt = now - 2 * 86_400_000L)
        // The TTL comes from the remote config: 1 day.
        ConfigServices.getConfigService().setConfig(InitConfig(mapOf("CrashReportingReportTtlDays" to "1")))

        // loadReport goes through every stored row and returns one outcome per row, here in
        // insertion order.
        val outcomes = runBlocking { buildDeliveryRepository(RuntimeEnvironment.getApplication()).loadReport("test") }

        assertEquals(listOf("max_attempts", "expired"), outcomes.map { (it as DeliveryOutcome.Dropped).reason })
        // Neither row was sent to the server.
        assertEquals(0, server.requestCount)
        assertTrue(runBlocking { dao.findAll() }.isEmpty())
    }
}
