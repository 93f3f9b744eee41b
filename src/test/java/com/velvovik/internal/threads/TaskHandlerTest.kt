/*
 * Tests SdkBase.schedule on the main looper. A ScheduledTask repeats once per period until it is
 * cancelled. A plain Runnable runs once after its delay unless it was cancelled first, and a job
 * that throws does not stop later jobs.
 */
package com.velvovik.internal.threads

import android.os.Looper
import com.velvovik.sdk.base.ScheduledTask
import com.velvovik.sdk.base.SdkBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskHandlerTest {

    /**
     * A minimal ScheduledTask: schedule hands it the handler, and cancel uses that handler to
     * remove its pending run.
     */
    private class Ticker : ScheduledTask {
        var runs = 0
        private var handler: TaskHandler? = null
        override val isScheduled get() = handler != null
        override fun setHandler(handler: TaskHandler?) { this.handler = handler }
        override fun run() { runs++ }
        override fun cancel() { handler?.removeCallbacks(this); handler = null }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun scheduledTaskRunsOncePerPeriodUntilCancelled() {
        val task = Ticker()
        SdkBase.schedule(1000, task)
        idle(999)
        assertEquals(0, task.runs)
        // 999 + 2001 = 3000 ms in total, so the runs at 1000, 2000 and 3000 ms give 3.
        idle(2001)
        assertEquals(3, task.runs)
        task.cancel()
        idle(5000)
        assertEquals(3, task.runs)
    }

    @Test
    fun cancelledJobNeverRunsAndAThrowingTaskDoesNotStopTheHandler() {
        var runs = 0
        val work = Runnable { runs++ }
        // The job is cancelled before any time passes, so it never adds to runs.
        SdkBase.schedule(100, work)!!.cancel()
        SdkBase.schedule(100) { throw IllegalStateException("task failed") }
        SdkBase.schedule(200, work)
        idle(1000)
        // The single run is the job at 200 ms, which still ran after the job at 100 ms threw.
        assertEquals(1, runs)
    }
}
