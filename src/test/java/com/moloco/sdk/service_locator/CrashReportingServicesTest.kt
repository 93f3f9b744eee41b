/*
 * Tests how crash reporting starts. startCrashReporting runs CrashReportingServices.start as SDK
 * initialisation does, and thrown builds an exception whose single stack frame names a chosen
 * class. CrashReportingServicesTest checks that the installed uncaught-exception handler stores a
 * crash from an SDK class as a Sentry-style JSON report, stores none from an app class, and passes
 * every crash on to the handler that was set before it. CrashReportingStartScanTest checks that
 * start uploads fresh stored reports and drops those past the configured TTL. Both classes restore
 * the original default handler afterwards.
 */
package com.moloco.sdk.service_locator

import android.os.Looper
import com.moloco.sdk.InitConfig
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity
import com.moloco.sdk.internal.error.crash.delivery.online
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.zip.GZIPInputStream

/** Runs [start] as the SDK's initialisation does, waiting while it installs the handler on the main thread. */
internal fun startCrashReporting(values: Map<String, String>) {
    val job: Job = CrashReportingServices.start(RuntimeEnvironment.getApplication(), InitConfig(values))
    // Robolectric's main looper does not run posted work by itself, so the loop idles it until the
    // job that installs the handler there has completed; the short sleep gives other threads time
    // to advance.
    while (!job.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * The class name in the single frame decides whether the crash counts as an SDK crash or an app
 * crash.
 */
internal fun thrown(className: String) = RuntimeException("boom in $className").apply {
    stackTrace = arrayOf(StackTraceElement(className, "run", "Source.kt", 42))
}

@RunWith(RobolectricTestRunner::class)
class CrashReportingServicesTest {
    private val original = Thread.getDefaultUncaughtExceptionHandler()
    private val passedOn = mutableListOf<Throwable>()
    private val dao get() = CrashReportDb.getDatabase(RuntimeEnvironment.getApplication()).crashReportDao()

    @Before
    fun setUp() {
        runBlocking { dao.findAll().forEach { dao.deleteById(it.id) } }
        // Set before start, so the handler that start installs passes crashes on to this recorder.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        // Both delivery flags are set so the stored row stays in the table to be read; without the
        // init-scan flag, the start-scan test shows stored rows being sent and deleted.
        startCrashReporting(
            mapOf(
                "CrashReportingEnabled" to "true",
                "CrashReportingUrl" to "http://127.0.0.1:1/crash",
                "CrashReportingWmDeliveryDisabled" to "",
                "CrashReportingInitScanDeliveryDisabled" to "",
            ),
        )
    }

    @After
    fun tearDown() = Thread.setDefaultUncaughtExceptionHandler(original)

    /**
     * start and join in a run block: the exception reaches the default handler on the new thread,
     * and join waits until that thread has ended.
     */
    private fun crashOnThread(e: Throwable) = Thread({ throw e }, "sdk-worker").run { start(); join() }

    @Test
    fun anSdkCrashOnAThreadIsStoredAsAReportAndPassedOn() {
        // initCause gives a chain of two exceptions, which becomes two entries in the report.
        val crash = thrown("com.moloco.sdk.publisher.Banner").initCause(IllegalStateException("cause"))
        crashOnThread(crash)

        // The same instance is passed on, exactly once.
        assertSame(crash, passedOn.single())
        val row = runBlocking { dao.findAll() }.single()
        assertEquals("http://127.0.0.1:1/crash", row.reportingUrl)
        val report = JSONObject(row.reportJson)
        assertEquals(row.eventId, report.getString("event_id"))
        val exceptions = report.getJSONObject("exception").getJSONArray("values")
        // Root cause first, the thrown one last with the mechanism.
        assertEquals("IllegalStateException", exceptions.getJSONObject(0).getString("type"))
        // The module is the exception's package, java.lang for RuntimeException.
        assertEquals("java.lang", exceptions.getJSONObject(1).getString("module"))
        assertTrue(exceptions.getJSONObject(1).has("mechanism"))
        val thread = report.getJSONObject("threads").getJSONArray("values").getJSONObject(0)
        assertEquals("sdk-worker", thread.getString("name"))
        assertTrue(thread.getBoolean("crashed"))
        // The frame comes from the single stack element given by thrown.
        val frame = thread.getJSONObject("stacktrace").getJSONArray("frames").getJSONObject(0)
        assertEquals("com.moloco.sdk.publisher.Banner", frame.getString("module"))
        assertTrue(frame.getBoolean("in_app"))
        assertEquals(RuntimeEnvironment.getApplication().packageName, report.getJSONObject("contexts").getJSONObject("app").getString("app_identifier"))
    }

    @Test
    fun anAppCrashIsPassedOnButNotStored() {
        // A class in the game's package, so the crash is not treated as an SDK crash.
        val crash = thrown("com.LormeLin.WarzoneCommander.Game")
        crashOnThread(crash)

        assertSame(crash, passedOn.single())
        assertTrue(runBlocking { dao.findAll() }.isEmpty())
    }
}

/**
 * Has no setUp; the test clears the table and sets its rows itself before starting crash
 * reporting.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportingStartScanTest {
    private val server = MockWebServer()
    private val dao get() = CrashReportDb.getDatabase(RuntimeEnvironment.getApplication()).crashReportDao()
    /**
     * start installs a handler, so the earlier one is kept for tearDown.
     */
    private val original = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        server.shutdown()
        Thread.setDefaultUncaughtExceptionHandler(original)
    }

    @Test
    fun startScansTheStoredReportsWithTheLimitsOfTheRemoteConfig() {
        runBlocking { dao.findAll().forEach { dao.deleteById(it.id) } }
        online()
        server.enqueue(MockResponse().setResponseCode(200))
        val url = server.url("/crash").toString()
        val now = System.currentTimeMillis()
        dao.insert(CrashReportEntity(0, "fresh", "{}", "", url, now, 0, 0, now))
        // The two rows differ only in the last timestamp, two days back for "old", so expiry is
        // judged on that field.
        dao.insert(CrashReportEntity(0, "old", "{}", "", url, now, 0, 0, now - 2 * 86_400_000L))

        // The init-scan flag is left out here, so start scans the stored rows, with a TTL of one
        // day.
        startCrashReporting(
            mapOf(
                "CrashReportingEnabled" to "true",
                "CrashReportingUrl" to url,
                "CrashReportingWmDeliveryDisabled" to "",
                "CrashReportingReportTtlDays" to "1",
            ),
        )

        // The fresh report is sent; the old one is past the configured TTL of one day and dropped unsent.
        assertEquals(1, server.requestCount)
        // Checked right after start returns, so the test relies on the scan's upload having
        // finished by the time the start job completes.
        val envelope = String(GZIPInputStream(server.takeRequest().body.inputStream()).readBytes())
        // The envelope's first line is its header, which carries the event id of the report that
        // was sent.
        assertEquals("fresh", JSONObject(envelope.lineSequence().first()).getString("event_id"))
        assertTrue(runBlocking { dao.findAll() }.isEmpty())
    }
}
