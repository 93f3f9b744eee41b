/*
 * Checks end to end that a crash report already stored before the app starts is uploaded by
 * WorkManager once the game's MainActivity has started with a config whose Moloco network turns
 * crash reporting on. The test points both the system property and the stored row at a
 * MockWebServer, creates WorkManager's startup provider by hand and waits until the unique work
 * for the row has finished. tearDown restores the default exception handler and clears the
 * property, and drops the app's WorkManager instance so that later tests build their own.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Intent
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.LormeLin.WarzoneCommander.MainActivity
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import configserver.MediationConfigServer
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportUploadStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Captured when the test instance is built, before the app can install its handler, so
     * tearDown can put it back.
     */
    private val original = Thread.getDefaultUncaughtExceptionHandler()
    private val dao get() = CrashReportDb.getDatabase(app).crashReportDao()

    @Before
    fun setUp() {
        TestAdapter.reset()
        // Another test's WorkManager would stand in for the app's.
        WorkManagerImpl.setDelegate(null)
    }

    @After
    fun tearDown() {
        System.clearProperty("moloco.crash.url")
        Thread.setDefaultUncaughtExceptionHandler(original)
        // Queued work is cancelled before the instance is dropped, so none of it keeps running
        // into the next test.
        WorkManagerImpl.getInstance()?.cancelAllWork()
        // The app's WorkManager goes with the app.
        WorkManagerImpl.setDelegate(null)
        // Clearing the private static default instance by reflection makes the next WorkManager
        // lookup create a new instance.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        server.shutdown()
        settleSdk()
    }

    @Test
    fun aStoredCrashReportIsUploadedByTheWorkerFromTheStart() {
        // Only the row inserted below should be in the table, so rows from earlier tests are
        // removed.
        runBlocking { dao.findAll().forEach { dao.deleteById(it.id) } }
        online()
        server.enqueue(MockResponse().setResponseCode(200))
        val url = server.url("/crash").toString()
        System.setProperty("moloco.crash.url", url)
        val now = System.currentTimeMillis()
        // A report with no attempts, created now; its event id "stored" names the unique work
        // checked below.
        dao.insert(CrashReportEntity(0, "stored", "{}", "", url, now, 0, 0, now))

        // A device creates the manifest's providers as the app starts, WorkManager's start among them; Robolectric
        // leaves that step to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        MediationConfigServer().use { config ->
            // The game starts with its own config; its Moloco network starts crash reporting.
            val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_CONFIG_URL, config.url)
            Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            // Unique work is named "moloco_crash_report_" plus the event id, here
            // "moloco_crash_report_stored".
            val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("moloco_crash_report_stored").get() }
            // singleOrNull is null while there is no work or more than one, so the wait ends only
            // when exactly one work has finished.
            awaitSdk { work().singleOrNull()?.state?.isFinished == true }
            // single() would also fail if a second work item had been enqueued under the same
            // name.
            assertEquals(WorkInfo.State.SUCCEEDED, work().single().state)
        }
        // Exactly one upload reached the server, and the successful work removed the row.
        assertEquals(1, server.requestCount)
        assertEquals(emptyList<CrashReportEntity>(), runBlocking { dao.findAll() })
    }
}
