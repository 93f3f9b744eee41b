/*
 * Tests the WorkManager path for crash uploads: storing a crash with WorkManager delivery on
 * enqueues unique work named after its event id, and the test WorkManager runs it once its
 * constraints are marked met. One test checks that the work succeeds, uploads once and deletes the
 * row. The other stores with WorkManager delivery disabled, enqueues the work by hand and checks
 * that it fails without any request. Each test starts with a fresh test WorkManager on a
 * synchronous executor and an empty crash table.
 */
package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository2
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalSource
import com.moloco.sdk.service_locator.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorkManager
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportUploadWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val dao get() = CrashReportDb.getDatabase(context).crashReportDao()

    @Before
    fun setUp() {
        // The test WorkManager must be in place before storeSdkCrash enqueues anything, or
        // WorkManager.getInstance would have no instance to return.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        runBlocking { dao.findAll().forEach { dao.deleteById(it.id) } }
        server.start()
        online()
    }

    @After
    fun tearDown() = server.shutdown()

    /** Meets the network constraint of the report's work and waits until the work has finished. */
    private fun runWork(eventId: String): WorkInfo.State {
        val wm = WorkManager.getInstance(context)
        // single() requires exactly one work item under the report's unique name.
        val id = wm.getWorkInfosForUniqueWork("moloco_crash_report_$eventId").get().single().id
        // Without this, the test driver keeps the network constraint unmet and the work stays
        // enqueued.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)
        // Polls at most 500 times, 20 ms apart, so about ten seconds pass before the helper gives
        // up.
        repeat(500) {
            wm.getWorkInfoById(id).get()!!.state.let { if (it.isFinished) return it }
            Thread.sleep(20)
        }
        error("work did not finish")
    }

    @Test
    fun aCrashIsUploadedThroughWorkManager() {
        server.enqueue(MockResponse().setResponseCode(200))
        // Only the init-scan flag is added here, so WorkManager delivery stays on and storing the
        // crash enqueues its work.
        val rowId = storeSdkCrash(server.url("/crash").toString(), emptyMap())

        assertEquals(WorkInfo.State.SUCCEEDED, runWork(runBlocking { dao.findById(rowId) }!!.eventId))
        assertEquals(1, server.requestCount)
        assertEquals(null, runBlocking { dao.findById(rowId) })
    }

    @Test
    fun theWorkerStopsWhenTheLastKnownConfigDisablesWorkManagerDelivery() {
        val rowId = storeSdkCrash(server.url("/crash").toString(), mapOf("CrashReportingWmDeliveryDisabled" to ""))
        val eventId = runBlocking { dao.findById(rowId) }!!.eventId
        // The repository reads CoreServices.crashReportConfig, which holds the last config set,
        // the one with WorkManager delivery disabled.
        val repository = CrashReportRepository2(CrashReportLocalSource(dao), CoreServices.crashReportConfig)
        // The work is enqueued by hand so there is work to run even though this config turns
        // WorkManager delivery off.
        WorkManagerCrashReportScheduler(PersistentWorkManager(context), repository).enqueueReport(rowId, eventId)

        // The worker sees the disabled flag and fails before it makes any request.
        assertEquals(WorkInfo.State.FAILED, runWork(eventId))
        assertEquals(0, server.requestCount)
    }
}
